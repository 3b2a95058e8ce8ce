/*
 * Holds the details of a route: group, route code, an enable flag, a unit count, two trip times,
 * the outbound and return polylines as flat double arrays, and the point names. All are mapped
 * from JSON keys through SerializedName. The factory builds a placeholder marked with -1 and
 * "INVALID".
 */
package com.crm.emarbus.model;

import com.google.gson.annotations.SerializedName;

public class RouteDetails {

    /**
     * Uses the six-argument constructor, so its arrays are the one-element placeholders set there.
     */
    public static RouteDetails getDefaultRouteDetails() {
        return new RouteDetails(-1, "INVALID", -1, -1,
                -1, -1);
    }

    @SerializedName("gid") int GruCod;
    @SerializedName("ruta") String RutCodDel;
    @SerializedName("enable") int RutDetEstReg;
    @SerializedName("cuantos") int RutDetNroUni;
    @SerializedName("tiempo_vuelta") int RutDetTimIda;
    @SerializedName("tiempo_vuelta2") int RutDetTimRet;

    @SerializedName("polilinea_ruta_ida") double[] RutDetPtsIda;
    @SerializedName("polilinea_ruta_retorno") double[] RutDetPtsRet;
    @SerializedName("name_points") String[] RutDetPtsNam;

    public RouteDetails(final int GruCod, final String RutCodDel, final int RutDetEstReg, final int RutDetNroUni,
                        final int RutDetTimIda, final int RutDetTimRet) {
        // Fills the three arrays with length-one arrays instead of null, so reading index 0 gives
        // 0.0 or a null name rather than a NullPointerException on the array itself.
        this(GruCod, RutCodDel, RutDetEstReg, RutDetNroUni, RutDetTimIda, RutDetTimRet, new double[1], new double[1],
                new String[1]);
    }

    /**
     * Stores the arrays passed in as they are, without copying them.
     */
    public RouteDetails(final int GruCod, final String RutCodDel, final int RutDetEstReg, final int RutDetNroUni,
                        final int RutDetTimIda, final int RutDetTimRet,
                        final double[] RutDetPtsIda, final double[] RutDetPtsRet, final String[] RutDetPtsNam) {

        this.GruCod = GruCod;
        this.RutCodDel = RutCodDel;
        this.RutDetEstReg = RutDetEstReg;
        this.RutDetNroUni = RutDetNroUni;
        this.RutDetTimIda = RutDetTimIda;
        this.RutDetTimRet = RutDetTimRet;
        this.RutDetPtsIda = RutDetPtsIda;
        this.RutDetPtsRet = RutDetPtsRet;
        this.RutDetPtsNam = RutDetPtsNam;
    }

    public int getGruCod() {
        return GruCod;
    }

    public String getRutCodDel() {
        return RutCodDel;
    }

    public int getRutDetEstReg() {
        return RutDetEstReg;
    }

    public int getRutDetNroUni() {
        return RutDetNroUni;
    }

    public int getRutDetTimIda() {
        return RutDetTimIda;
    }

    public int getRutDetTimRet() {
        return RutDetTimRet;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object.
     */
    public double[] getRutDetPtsIda() {
        return RutDetPtsIda;
    }

    public double[] getRutDetPtsRet() {
        return RutDetPtsRet;
    }

    public String[] getRutDetPtsNam() {
        return RutDetPtsNam;
    }
}
