/*
 * Checks helpers under Robolectric, which provides the real Parcel used here. The helpers are the
 * AsciiAnalyzer decoding, time formatting, bearing rounding, Vehicle ordering, parceling and code
 * composition, plate splitting and substring cutting. Each test builds its input inline, with no
 * server or screen.
 */
package com.crm.emarbus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.utilities.AsciiAnalyzer;
import com.crm.emarbus.utilities.Utils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The rules the vehicle screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void asciiAnalyzerReadsLengthFromFirstLetterAndMarksUnknownPoints() {
        // 'E' announces 4 characters: three points, the rest of the 30 hidden (-2)
        int[] expected = new int[30];
        // The expected array has the analyzer's 30 entries; only the first three differ from the
        // fill value.
        Arrays.fill(expected, -2);
        expected[0] = 0;
        expected[1] = -1;
        expected[2] = 59;
        assertArrayEquals(expected, AsciiAnalyzer.analyzeAscii("EA~|ZZZ"));
        // a string shorter than announced stops at its own end
        int[] shortString = AsciiAnalyzer.analyzeAscii("`AB");
        assertEquals(1, shortString[1]);
        assertEquals(-2, shortString[2]);
    }

    @Test
    public void timesAreShownInLimaTime() {
        // 1970-01-01T00:00Z is 19:00 of the day before in Lima
        assertEquals("31/12/69 19:00", Utils.formatUnixToDateTime(0));
        assertEquals("19:00", Utils.formatUnixToHour(0));
        assertEquals("31/12/69", Utils.formatUnixToDate(0));
        // The same instant, 19:00, shows here as "07 y 00".
        assertEquals("07 y 00", Utils.formatUnixToEspecialHour(0));
    }

    @Test
    public void bearingIsRoundedToFifteenDegrees() {
        assertEquals(0f, Utils.calculateBearing(-16.40, -71.50, -16.39, -71.50), 0f);
        assertEquals(180f, Utils.calculateBearing(-16.39, -71.50, -16.40, -71.50), 0f);
        // One step of 0.01 degrees north and east. The test allows 45 or 315 so as not to fix the
        // sign convention, but the result must be a multiple of 15.
        float diagonal = Utils.calculateBearing(-16.40, -71.50, -16.39, -71.49);
        assertEquals(0f, diagonal % 15, 0f);
        assertTrue(diagonal == 45f || diagonal == 315f);
    }

    @Test
    public void vehiclesOrderByDepartureThenId() {
        Vehicle early = new Vehicle("EMB105", "P", 7, "R12", 100, "E", false);
        Vehicle late = new Vehicle("EMB101", "P", 7, "R12", 200, "A", false);
        Vehicle sameTime = new Vehicle("EMB106", "P", 7, "R12", 100, "F", false);
        assertTrue(early.compareTo(late) < 0);
        // early and sameTime share departure 100, so the id decides: EMB105 sorts before EMB106.
        assertTrue(early.compareTo(sameTime) < 0);
        // Same id and departure compare equal even though plate, route and letter all differ.
        assertEquals(0, early.compareTo(new Vehicle("EMB105", "Q", 1, "X", 100, "Z", false)));
        // The letter "E" plus the id from its fourth character, "105", gives "E105".
        assertEquals("E105", early.getCodigoCompuesto());
    }

    @Test
    public void vehicleKeepsTripCodeLetterAndDefaultFlagThroughAParcel() {
        // Only four JSON keys are given; every other field keeps its Gson default, and the parcel
        // must still carry these four through.
        Vehicle vehicle = new Gson().fromJson("{\"deviceID\": \"ZZZ000\", \"retrasoID\": \"1008\", \"letracodigo\": \"Z\", \"is_default\": true}", Vehicle.class);
        Parcel parcel = Parcel.obtain();
        vehicle.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise createFromParcel would start
        // at the end of the written data.
        parcel.setDataPosition(0);
        Vehicle copy = Vehicle.CREATOR.createFromParcel(parcel);
        assertEquals("1008", copy.getRetrasoID());
        assertEquals("Z000", copy.getCodigoCompuesto());
        assertTrue(copy.isDefault());
    }

    @Test
    public void plateSplitsOverTwoLines() {
        assertEquals("V4A\n104", Utils.setTwoLines("V4A-104"));
        // The split happens after three characters whether or not a hyphen follows.
        assertEquals("ABC\n123", Utils.setTwoLines("ABC123"));
        // The result is the text up to the first space.
        assertEquals("P01", Utils.obtenerSubcadenaHastaEspacio("P01 Cono Norte"));
    }
}
