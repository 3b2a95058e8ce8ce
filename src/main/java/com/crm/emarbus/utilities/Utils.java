/*
 * Stateless helpers for geographic math on latitude and longitude in degrees, short slide-and-fade
 * animations that show and hide views, America/Lima formatting of Unix-second timestamps, and two
 * string helpers. The hour and date helpers cut pieces out of the one "dd/MM/yy HH:mm" string, so
 * they depend on that pattern keeping its width.
 */
package com.crm.emarbus.utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class Utils {
    /**
     * The Earth radius is in meters, so calculateDistance also returns meters.
     */
    private static final double EARTH_RADIUS = 6371000; // metros
    /**
     * The fixed zone makes output independent of the device's time zone.
     */
    private final static DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yy HH:mm").withZone(ZoneId.of("America/Lima"));
    /**
     * Uses a 12-hour hour and the minutes joined by a literal " y ", with no AM/PM marker, so
     * 14:05 formats as "02 y 05".
     */
    private final static DateTimeFormatter especialHourFormatter = DateTimeFormatter.ofPattern("hh 'y' mm").withZone(ZoneId.of("America/Lima"));


    /**
     * Haversine distance: the inputs are degrees, and two points on one meridian 0.01° of latitude
     * apart come out at about 6371000 × 0.01 × π/180 ≈ 1112 m.
     */
    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        // Fórmula Haversine
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // c is the central angle between the points in radians, and multiplying by the radius
        // gives the arc length.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS * c;
    }

    private static double degreesToRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    public static float calculateBearing(double lat1, double lon1, double lat2, double lon2) {
        lat1 = degreesToRadians(lat1);
        lat2 = degreesToRadians(lat2);
        double diff = degreesToRadians(lon1 - lon2);

        double y = Math.sin(diff) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) -
                Math.sin(lat1) * Math.cos(lat2) * Math.cos(diff);

        double bearing = Math.atan2(y, x);
        // The atan2 angle is moved into [0, 360) and snapped to the nearest multiple of 15, so 97°
        // gives 90, and 353° gives 360 instead of 0.
        return Math.round(((Math.toDegrees(bearing) + 360) % 360)/15)*15;
    }

    /**
     * The rotation is animated over 200 ms, to 135° when rotate is true and back to 0° when it is
     * false.
     */
    public static void rotateFab(final View v, boolean rotate) {
        v.animate().setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        }).rotation(rotate ? 135f : 0f);
    }

    public static void showIn(final View v) {
        // Stops any hide still in progress before the view is reset for showing.
        v.animate().cancel();
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        // Starting one view height lower makes the view slide up while it fades in, and a view not
        // yet laid out has height 0, so it only fades.
        v.setTranslationY(v.getHeight());
        v.animate()
                .setDuration(50)
                .translationY(0)
                .alpha(1f)
                .setListener(null).start();
    }

    public static void showOut(final View v) {
        v.animate().cancel();
        v.animate().setDuration(50).translationY(v.getHeight()).alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting the view to GONE only after the animation ends lets the slide-out play
                // before the view stops taking layout space.
                v.setVisibility(View.GONE);
            }
        }).start();
    }


    public static String formatUnixToHour(long unixTime) {
        // In "dd/MM/yy HH:mm", characters 0–7 are the date, 8 is the space and 9–13 are "HH:mm",
        // so substring(9) keeps the time and substring(0,8) the date.
        return formatUnixToDateTime(unixTime).substring(9);
    }

    public static String formatUnixToDate(long unixTime) {
        return formatUnixToDateTime(unixTime).substring(0,8);
    }

    public static String formatUnixToDateTime(long unixTime) {
        // The argument is in seconds, not milliseconds.
        Instant instant = Instant.ofEpochSecond(unixTime);
        return dateTimeFormatter.format(instant);
    }

    public static String formatUnixToEspecialHour(long unixTime) {
        Instant instant = Instant.ofEpochSecond(unixTime);
        return especialHourFormatter.format(instant);
    }

    public static long getCurrentUnixTime() {
        // Obtener el tiempo actual en tiempo UNIX (segundos desde la época)
        Instant now = Instant.now();
        return now.getEpochSecond();
    }

    /**
     * A null or empty input gives "", and otherwise the text before the first space is returned,
     * so "AB 12" gives "AB" and " AB" gives "".
     */
    public static String obtenerSubcadenaHastaEspacio(String input) {
        // Asegúrate de que la cadena de entrada no sea nula o vacía
        if (input == null || input.isEmpty()) {
            return "";
        }

        // Encuentra el índice del primer espacio en blanco
        int indiceEspacio = input.indexOf(' ');

        // Si se encontró un espacio, toma la subcadena hasta el espacio
        if (indiceEspacio != -1) {
            return input.substring(0, indiceEspacio);
        }

        // Si no se encontró un espacio, devuelve la cadena original
        return input;
    }

    /**
     * Every hyphen becomes a line break, so "AB-12-C" takes three lines. Without a hyphen, the
     * text is split at length/2, so the longer half goes second ("ABCDE" gives "AB\nCDE").
     */
    public static String setTwoLines(String placa){
        int espacioIndex = placa.indexOf('-');
        if (espacioIndex != -1) {
            return placa.replaceAll("-", "\n");
        }else{
            int length = placa.length();
            return placa.substring(0,length/2) + "\n" + placa.substring(length/2);
        }
    }
}
