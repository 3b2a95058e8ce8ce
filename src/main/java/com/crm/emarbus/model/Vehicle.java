/*
 * Describes a vehicle as read from JSON by Gson. It is Parcelable, so it can pass between Android
 * components, and Comparable, ordering first by salida and then by id. A factory builds a
 * placeholder vehicle with is_default set to true, and a composite code joins letraCodigo to the
 * end of id.
 */
package com.crm.emarbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Sorted by salida, then by id.
 */
public class Vehicle implements Comparable<Vehicle>, Parcelable {
    @SerializedName("deviceID") private String id;
    @SerializedName("deviceID_alias") private String placa;
    @SerializedName("groupID") private int grupo_id;
    @SerializedName("ruta") private String ruta;
    @SerializedName("salida") private long salida;
    @SerializedName("retrasoID") private String retrasoID;
    @SerializedName("letracodigo") private String letraCodigo;

    /**
     * Has no SerializedName, so Gson matches it by its own name.
     */
    private boolean is_default;

    //Este método crea un objeto Vehicle con valores predeterminados.
    public static Vehicle getDefaultVehicle() {
        // retrasoID stays null because the constructor does not take it; getCodigoCompuesto on
        // this vehicle gives "Z" plus the last three characters of "ZZZ000", which is "Z000".
        return new Vehicle("ZZZ000", "ZZZ-000", -1, "Z", -1, "Z", true);
    }

    /**
     * Does not set retrasoID; only JSON mapping or the Parcel constructor fills it.
     */
    public Vehicle(String id, String placa, int grupo_id, String ruta, long salida, String letraCodigo, boolean is_default) {
        this.id = id;
        this.placa = placa;
        this.grupo_id = grupo_id;
        this.ruta = ruta;
        this.salida = salida;
        this.letraCodigo = letraCodigo;
        this.is_default = is_default;
    }

    public String getId() {
        return id;
    }
    public String getPlaca() {
        return placa;
    }
    public int getGrupoId() {
        return grupo_id;
    }
    public String getRuta() {
        return ruta;
    }
    public long getSalida() {
        return salida;
    }
    public String getRetrasoID() {
        return retrasoID;
    }
    public String getCodigoCompuesto(){
        // Takes the last three characters of id, e.g. "ZZZ000" with letraCodigo "Z" gives "Z000";
        // an id shorter than three characters throws StringIndexOutOfBoundsException.
        return letraCodigo + id.substring(id.length() - 3);
    }
    public boolean isDefault()  { return is_default; }

    @Override
    public int compareTo(Vehicle o) {
        // Long.compare gives the sign directly, with no overflow from subtraction; a tie on salida
        // falls back to id, which throws NullPointerException if either id is null.
        final int cmp = Long.compare(salida, o.salida);
        return (cmp != 0) ? cmp : id.compareTo(o.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read fields back in exactly this order, so a new field has
        // to go at the same position in both.
        dest.writeString(id);
        dest.writeString(placa);
        dest.writeInt(grupo_id);
        dest.writeString(ruta);
        dest.writeLong(salida);
        dest.writeString(retrasoID);
        dest.writeString(letraCodigo);
        // Parcel has no boolean write here, so the flag is stored as byte 1 or 0 and read back as
        // nonzero.
        dest.writeByte((byte) (is_default ? 1 : 0));
    }

    protected Vehicle(Parcel in) {
        this.id = in.readString();
        this.placa = in.readString();
        this.grupo_id = in.readInt();
        this.ruta = in.readString();
        this.salida = in.readLong();
        this.retrasoID = in.readString();
        this.letraCodigo = in.readString();
        this.is_default = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild Vehicle objects and arrays from a Parcel.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out letraCodigo.
        return "Vehicle{" +
                "id='" + id + '\'' +
                ", placa='" + placa + '\'' +
                ", grupo_id=" + grupo_id +
                ", ruta='" + ruta + '\'' +
                ", salida=" + salida +
                ", retrasoID='" + retrasoID + '\'' +
                ", is_default=" + is_default +
                '}';
    }
}
