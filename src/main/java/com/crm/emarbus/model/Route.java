/*
 * Describes a route. JSON keys id, ruta, gid and texto map onto four fields through
 * SerializedName, while the other fields are matched by their Java names. Two factories build
 * placeholder routes marked with -1 and "INVALID", both with placeholder RouteDetails. Equality
 * and hashing depend only on RutNom, so routes that differ in every other field still count as the
 * same route in sets and maps.
 */
package com.crm.emarbus.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Route {

    /**
     * Every number is -1 and every string "INVALID"; since RutNom is "INVALID", all default routes
     * are equal to each other.
     */
    public static Route getDefaultRoute() {
        return new Route(
                -1, "INVALID", -1 , "INVALID", "INVALID", -1,
                -1, -1, -1, RouteDetails.getDefaultRouteDetails());
    }

    /**
     * Keeps only the caller's route code and group id; RutNom is still "INVALID", so two minimal
     * routes with different ruCod compare equal, and each also equals the default route.
     */
    public static Route getMinimalRoute(final String ruCod, final int gruCod) {
        return new Route(
                -1, ruCod, gruCod , "INVALID", "INVALID", -1,
                -1, -1, -1, RouteDetails.getDefaultRouteDetails());
    }

    @SerializedName("id") int RutCod;
    @SerializedName("ruta") String RutCodDel;
    @SerializedName("gid") int GruCod;
    @SerializedName("texto") String RutNomDel;
    String RutNom;
    int RutEstReg;
    int RutTimIda;
    int RutTimReg;
    int RutTimCom;
    RouteDetails RutDetCod;

    /**
     * Passes null for RutDetCod, so getRutDetCod returns null on routes built this way.
     */
    public Route(final int RutCod, final String RutCodDel, final int GruCod,
                 final String RutNomDel, final String RutNom,
                 final int RutEstReg, final int RutTimIda, final int RutTimReg, final int RutTimCom) {
        this(RutCod, RutCodDel, GruCod, RutNomDel, RutNom, RutEstReg, RutTimIda, RutTimReg, RutTimCom, null);
    }

    public Route(final int RutCod, final String RutCodDel, final int GruCod,
                 final String RutNomDel, final String RutNom,
                 final int RutEstReg, final int RutTimIda, final int RutTimReg, final int RutTimCom,
                 final RouteDetails RutDetCod) {
        this.RutCod = RutCod;
        this.RutCodDel = RutCodDel;
        this.GruCod = GruCod;
        this.RutNomDel = RutNomDel;
        this.RutNom = RutNom;
        this.RutEstReg = RutEstReg;
        this.RutTimIda = RutTimIda;
        this.RutTimReg = RutTimReg;
        this.RutTimCom = RutTimCom;
        this.RutDetCod = RutDetCod;
    }

    public int getRutCod() {
        return RutCod;
    }

    public String getRutCodDel() {
        return RutCodDel;
    }

    public int getGruCod() {
        return GruCod;
    }

    public String getRutNomDel() {
        return RutNomDel;
    }

    public String getRutNom() {
        return RutNom;
    }

    public int getRutEstReg() {
        return RutEstReg;
    }

    public int getRutTimIda() {
        return RutTimIda;
    }

    public int getRutTimReg() {
        return RutTimReg;
    }

    public int getRutTimCom() {
        return RutTimCom;
    }

    public RouteDetails getRutDetCod() {
        return RutDetCod;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain Route, even with the
        // same RutNom.
        if (o == null || getClass() != o.getClass()) return false;

        Route route = (Route) o;
        // Only RutNom is compared: routes with different RutCod but the same RutNom are equal, and
        // two null RutNom values also match through Objects.equals.
        return Objects.equals(RutNom, route.RutNom);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals so the two stay consistent; a null RutNom hashes to
        // 0.
        return Objects.hashCode(RutNom);
    }

    @Override
    public String toString() {
        return "Route{" +
                "RutCod=" + RutCod +
                ", RutCodDel='" + RutCodDel + '\'' +
                ", GruCod=" + GruCod +
                ", RutNomDel='" + RutNomDel + '\'' +
                ", RutNom='" + RutNom + '\'' +
                ", RutEstReg=" + RutEstReg +
                ", RutTimIda=" + RutTimIda +
                ", RutTimReg=" + RutTimReg +
                ", RutTimCom=" + RutTimCom +
                ", RutDetCod=" + RutDetCod +
                '}';
    }
}
