package com.crm.emarbus;

import static com.crm.emarbus.ScreenTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.crm.emarbus.utilities.Utils;

import java.nio.file.Files;
import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The control-point tables. A point row reads: vehicle slots 0 and 1, point name, planned hour,
 * slots 2 (the selected vehicle), 3 and 4; the table's first two rows are its header.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkersFragmentTest {

    private static TextView cell(View root, int point, int column) {
        TableLayout table = root.findViewById(R.id.tableLayout1);
        return (TextView) ((TableRow) table.getChildAt(point + 2)).getChildAt(column);
    }

    @Test
    public void currentRoundShowsHeaderDelaysPointNamesAndPlannedHours() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        screen.select("EMB104", "V4A-104", "D");
        View root = screen.open(R.id.nav_markers).requireView();

        assertEquals("Ruta R12 · D104 · V4A-104", text(root, R.id.tv1_0));
        // EMB103 (slot 3) left 15 minutes before the server started and has marked 5 points
        AppTestSupport.waitFor(() -> cell(root, 0, 5).getText().length() > 0 && cell(root, 0, 0).getText().length() > 0);
        assertEquals("V3A\n103", text(root, R.id.tv1_4));
        assertEquals("+4", cell(root, 0, 5).getText().toString());
        assertEquals(Color.RED, cell(root, 0, 5).getCurrentTextColor());
        assertEquals("-1", cell(root, 1, 5).getText().toString());
        assertEquals("-", cell(root, 5, 5).getText().toString());
        assertEquals("-", cell(root, 0, 4).getText().toString());

        AppTestSupport.waitFor(() -> cell(root, 0, 2).getText().length() > 0 && cell(root, 1, 3).getText().length() > 0);
        assertEquals("P01", cell(root, 0, 2).getText().toString());
        // planned minutes from the selected trip's departure: 0 then 3 at the first two points
        assertEquals(text(root, R.id.tv2_3), cell(root, 0, 3).getText().toString());
        assertEquals(LocalTime.parse(text(root, R.id.tv2_3)).plusMinutes(3).toString(), cell(root, 1, 3).getText().toString());
        // a point without a planned time keeps its row; the last two are not on the route
        assertEquals("", cell(root, 14, 3).getText().toString());
        assertEquals(View.GONE, ((TableLayout) root.findViewById(R.id.tableLayout1)).getChildAt(29 + 2).getVisibility());
        assertEquals(View.VISIBLE, ((TableLayout) root.findViewById(R.id.tableLayout1)).getChildAt(27 + 2).getVisibility());
        anotherVehicleAndRouteReplaceNamesRowsAndEmptiedSlots(screen, root);
    }

    @Test
    public void previousRoundShowsTheRoundBefore() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        screen.select("EMB104", "V4A-104", "D");
        View root = screen.open(R.id.nav_previous_markers).requireView();

        assertEquals("Ruta R12 · D104 · V4A-104", text(root, R.id.tv1_0));
        // the previous round is complete: every point of the route carries a delay
        AppTestSupport.waitFor(() -> cell(root, 27, 4).getText().length() > 0 && cell(root, 0, 6).getText().length() > 0);
        assertEquals("+2", cell(root, 0, 4).getText().toString());
        assertEquals("-", cell(root, 28, 4).getText().toString());
        AppTestSupport.waitFor(() -> !text(root, R.id.tv2_0).equals(Utils.formatUnixToDateTime(1)));
        AppTestSupport.waitFor(() -> cell(root, 0, 2).getText().length() > 0);
        assertEquals("P01", cell(root, 0, 2).getText().toString());
        anotherVehicleAndRouteReplaceNamesRowsAndEmptiedSlots(screen, root);
    }

    /**
     * The first bus of the route has no vehicles after it: slots 3 and 4 empty. Its route (here the
     * same one with new data) names its first point anew, has no planned time there and adds point 29.
     */
    private static void anotherVehicleAndRouteReplaceNamesRowsAndEmptiedSlots(ScreenTestSupport screen, View root) throws Exception {
        String data = Files.readString(AppTestSupport.dataFile);
        try {
            Files.writeString(AppTestSupport.dataFile, data.replace("P01 Cono Norte", "Q01 Cono Norte")
                    .replace("\"^ADCEDCFDCEDDCE~DCEDCFDCEDCDE\"", "\"_~DCEDCFDCEDDCE~DCEDCFDCEDCDEA\""));
            screen.select("EMB101", "V1A-101", "A");
            AppTestSupport.waitFor(() -> cell(root, 0, 2).getText().toString().equals("Q01"));
            AppTestSupport.waitFor(() -> cell(root, 0, 3).getText().length() == 0
                    && ((TableLayout) root.findViewById(R.id.tableLayout1)).getChildAt(28 + 2).getVisibility() == View.VISIBLE);
            AppTestSupport.waitFor(() -> text(root, R.id.tv1_4).isEmpty() && text(root, R.id.tv2_5).isEmpty());
            assertEquals("", cell(root, 0, 5).getText().toString());
            assertEquals("", cell(root, 1, 6).getText().toString());
        } finally {
            Files.writeString(AppTestSupport.dataFile, data);
        }
    }
}
