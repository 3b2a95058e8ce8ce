/*
 * Holds one delay record with package-private fields, read through getters, and the default
 * constructor only. Note the accessor pairing as written: getDeviceID returns the placa field,
 * while getPlaca returns deviceID_alias_r.
 */
package com.crm.emarbus.model;

import java.util.List;

public class Retraso {
    int id;

    String placa;
    String groupID;

    long salida;
    long creation;
    int nvuelta;

    String empresa;
    String ruta;

    int frecuencia;
    String deviceID_alias_r;
    String cadena_retra_texto;

    String letracodigo;
    int  ultimo_ctrl_marcado;

    List<Integer> m_fields;
    List<Integer> r_fields;

    /**
     * The initializer makes this true for instances built by the constructor, and no code in this
     * class assigns it afterwards.
     */
    private boolean is_default = true;

    public String getCadenaTexto() { return cadena_retra_texto; }
    public int getId() {
        return id;
    }
    public String getDeviceID() {
        return  placa;
    }
    public String getGroupID() { return groupID; }
    public long getSalida() {
        return salida;
    }
    public long getCreation() {
        return creation;
    }
    public int getNvuelta() { return nvuelta; }
    public String getEmpresa() { return  empresa; }
    public String getRuta() { return  ruta; }

    public int getFrecuencia() { return  frecuencia; }
    public String getPlaca() { return  deviceID_alias_r; }

    public int getUltimoCtrlMarcado() { return  ultimo_ctrl_marcado; }

    public List<Integer> getM_fields() {
        return m_fields;
    }
    public List<Integer> getR_fields() {
        return r_fields;
    }

    public String getCodigoCompuesto(){
        // Appends the last three characters of placa to letracodigo, e.g. "A" and "XYZ123" give
        // "A123"; a placa shorter than three characters throws StringIndexOutOfBoundsException, a
        // null placa throws NullPointerException, and a null letracodigo prints as "null".
        return letracodigo + placa.substring(placa.length() - 3);
    }

    public boolean isDefault()  { return is_default; }

    /**
     * Leaves out cadena_retra_texto, letracodigo, ultimo_ctrl_marcado and is_default.
     */
    @Override
    public String toString() {
        return "Retraso{" +
                "id=" + id +
                ", placa='" + placa + '\'' +
                ", groupID='" + groupID + '\'' +
                ", salida=" + salida +
                ", creation=" + creation +
                        ", nvuelta=" + nvuelta +
                        ", empresa='" + empresa + '\'' +
                        ", ruta='" + ruta + '\'' +
                        ", frecuencia=" + frecuencia +
                        ", deviceID_alias_r='" + deviceID_alias_r + '\'' +
                        ", m_fields=" + m_fields +
                        ", r_fields=" + r_fields +
                '}';
    }

}
