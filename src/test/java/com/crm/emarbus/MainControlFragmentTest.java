/*
 * Tests the trip list of the main control screen, with ScreenTestSupport opening the activity
 * against the test server and selecting vehicles. The tests cover four cases: the rows and their
 * order for route R12, the no-data view for a route without trips, a reload whose server read
 * fails, and a reload with no vehicle selected. The failing-reload test overwrites
 * AppTestSupport.dataFile and restores it in finally, so the other tests keep the original data.
 */
package com.crm.emarbus;

import static com.crm.emarbus.ScreenTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.ui.fragments.MainControlFragment;
import com.crm.emarbus.utilities.Utils;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainControlFragmentTest {

    @Test
    public void listsTheTripsOfTheSelectedVehiclesRoute() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        screen.select("EMB104", "V4A-104", "D");
        RecyclerView list = screen.activity.findViewById(R.id.recPrincipal);
        // Loading is asynchronous, so the test waits for both a visible list and a non-zero count
        // before reading rows.
        AppTestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        // six buses, two rounds each, newest departure first
        assertEquals(12, list.getAdapter().getItemCount());
        // A forced measure and layout pass creates the rows, so getChildAt(0) is the first trip.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("2", text(row, R.id.tvNumPunto));
        assertEquals("V6A-106", text(row, R.id.tvPlaca));
        assertEquals("R12", text(row, R.id.tvRuta));
        assertEquals("12", text(row, R.id.tvFrecuencia));
        // EMB106 leaves 32 minutes after the server started, a few minutes ago at most
        String shown = text(row, R.id.tvFecProgramada) + " " + text(row, R.id.tvHorProgramada);
        // latest is now plus 32 minutes; the shown value may equal latest minus 0 to 5 whole
        // minutes. If now were 10:00, any formatted time from 10:27 to 10:32 passes.
        long latest = Utils.getCurrentUnixTime() + 32 * 60;
        assertTrue(java.util.stream.LongStream.rangeClosed(0, 5)
                .anyMatch(minutes -> Utils.formatUnixToDateTime(latest - minutes * 60).equals(shown)));
    }

    @Test
    public void routeWithoutTripsSaysNoData() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        // Route "R99" has no trips in the server data, so the fragment hides the list and shows
        // tvNoData.
        screen.vehicles().selectVehicle(new Vehicle("EMB104", "V4A-104", 7, "R99", 1, "D", false));
        AppTestSupport.waitFor(() -> screen.activity.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.activity.findViewById(R.id.recPrincipal).getVisibility());
    }

    @Test
    public void failedReloadStopsTheSpinnerAndShowsTheList() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        screen.select("EMB104", "V4A-104", "D");
        RecyclerView list = screen.activity.findViewById(R.id.recPrincipal);
        AppTestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The file's original text is kept so the finally block can put it back.
        String data = Files.readString(AppTestSupport.dataFile);
        try {
            // the server fails while reading its data
            Files.writeString(AppTestSupport.dataFile, "{");
            ((MainControlFragment) screen.current()).refrescarLista();
            AppTestSupport.waitFor(() -> screen.activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, list.getVisibility());
        } finally {
            // The restore runs even when an assertion fails, because every test reads the same
            // data file.
            Files.writeString(AppTestSupport.dataFile, data);
        }
    }

    @Test
    public void reloadWithoutSelectedVehicleAsksForOne() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        // what a swipe on the list calls
        ((MainControlFragment) screen.current()).refrescarLista();
        // The assertion comes right after the call with no waitFor, so the toast must be raised
        // synchronously inside refrescarLista.
        assertEquals("Seleccione primero un vehículo", ShadowToast.getTextOfLatestToast());
    }
}
