/*
 * Tests the map screen of a selected vehicle. The tests check the neighbour slots, the route
 * polylines, the central marker and the distance details from the phone's GPS. They also check the
 * marker's live updates from the data file, the info panel, and the cases that finish the
 * activity. openMap grants location permissions, selects a vehicle, opens the map and waits for
 * the central slot to be filled. placePhone feeds a GPS fix through the LocationManager shadow.
 * Tests that edit AppTestSupport.dataFile restore it in finally.
 */
package com.crm.emarbus;

import static com.crm.emarbus.ScreenTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import com.crm.emarbus.utilities.Utils;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /** The map of a selected vehicle, once its own slot is filled. */
    private static View openMap(String deviceId, String plate, String letter) throws Exception {
        // Permissions are granted before the map opens; without them, as the last test shows, the
        // activity finishes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ScreenTestSupport screen = new ScreenTestSupport();
        screen.select(deviceId, plate, letter);
        View root = screen.open(R.id.nav_map).requireView();
        // The central slot shows the letter plus the device id from its fourth character: "D" with
        // "EMB104" gives "D104".
        AppTestSupport.waitFor(() -> text(root, R.id.tvMedNumero).equals(letter + deviceId.substring(3)));
        return root;
    }

    /** The phone's GPS reports this position. */
    private static void placePhone(double latitude, double longitude) {
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(latitude);
        phone.setLongitude(longitude);
        phone.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to the listeners registered with the shadowed
        // LocationManager.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(phone);
    }

    @Test
    public void selectedVehicleFillsSlotsRouteMarkersAndInfoPanel() throws Exception {
        View root = openMap("EMB104", "V4A-104", "D");
        // Slots around the central vehicle: later departures above it, earlier ones below
        assertEquals("F106", text(root, R.id.tvMaxNumero));
        assertEquals("E105", text(root, R.id.tvSupNumero));
        assertEquals("C103", text(root, R.id.tvInfNumero));
        assertEquals("B102", text(root, R.id.tvMinNumero));

        MapView map = root.findViewById(R.id.map);
        // The test waits only on overlay 0, then asserts overlay 1 directly, expecting both
        // 12-point polylines to be filled together; overlay 6 is read as the central marker.
        AppTestSupport.waitFor(() -> ((Polyline) map.getOverlays().get(0)).getActualPoints().size() == 12);
        assertEquals(12, ((Polyline) map.getOverlays().get(1)).getActualPoints().size());
        Marker central = (Marker) map.getOverlays().get(6);
        AppTestSupport.waitFor(() -> central.getPosition() != null && central.getPosition().getLatitude() != 0);
        // EMB104's last two positions in the data file
        assertEquals(-16.375392, central.getPosition().getLatitude(), 1e-9);
        // The expected rotation is the bearing from the previous to the last stored position,
        // within 0.01 degrees.
        assertEquals(Utils.calculateBearing(-16.377392, -71.513584, -16.375392, -71.512384), central.getRotation(), 0.01);

        // the phone's own position gives the distance details
        placePhone(-16.3754, -71.5124);
        // Coordinates are shown with five decimals: -16.375392 becomes -16.37539 and -71.512384
        // becomes -71.51238.
        AppTestSupport.waitFor(() -> text(root, R.id.tvDetalles).startsWith("Vehículo: -16.37539, -71.51238\nUsted: -16.37540, -71.51240"));
        // The gaps are 0.000008 degrees of latitude (about 0.9 m) and 0.000016 degrees of
        // longitude (about 1.7 m at this latitude). Together that is about 1.9 m, shown as 0.002
        // km.
        assertTrue(text(root, R.id.tvDetalles).endsWith("Distancia: 0.002 km"));

        // a bus moving due east changes only its longitude; its marker still follows
        String data = Files.readString(AppTestSupport.dataFile);
        try {
            // The replace only matches the exact JSON text; if the file were formatted differently
            // nothing would change and the wait below would not succeed.
            Files.writeString(AppTestSupport.dataFile, data.replace("\"lastPosition\": [-16.375392, -71.512384]", "\"lastPosition\": [-16.375392, -71.511384]"));
            // The comparison is an exact double equality, so the marker must hold the parsed value
            // unchanged.
            AppTestSupport.waitFor(() -> central.getPosition().getLongitude() == -71.511384);
        } finally {
            Files.writeString(AppTestSupport.dataFile, data);
        }

        // fab is clicked before fab3; the panel then shows the plate, the composite code and an
        // update time.
        root.findViewById(R.id.fab).performClick();
        root.findViewById(R.id.fab3).performClick();
        AppTestSupport.waitFor(() -> text(root, R.id.tvPlaca).equals("V4A-104"));
        assertEquals("D104", text(root, R.id.tvNumero));
        assertTrue(text(root, R.id.tvHora).startsWith("Última actualización: "));
    }

    @Test
    public void firstVehicleLeavesSlotsBeyondTheListEmpty() throws Exception {
        // EMB101 is the route's first vehicle, so the two lower slots have no vehicle and show
        // "-".
        View root = openMap("EMB101", "V1A-101", "A");
        assertEquals("C103", text(root, R.id.tvMaxNumero));
        assertEquals("B102", text(root, R.id.tvSupNumero));
        assertEquals("-", text(root, R.id.tvInfNumero));
        assertEquals("-", text(root, R.id.tvMinNumero));

        // leaving the map for another screen stops its GPS updates
        Fragment map = FragmentManager.findFragment(root);
        Navigation.findNavController(root).navigate(R.id.nav_markers);
        // The listener check waits for the fragment's view to be destroyed.
        AppTestSupport.waitFor(() -> map.getView() == null);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void phoneFarFromTheVehicleClosesTheApp() throws Exception {
        View root = openMap("EMB104", "V4A-104", "D");
        // -16.40 is about 0.0246 degrees, roughly 2.7 km, south of the vehicle; this distance is
        // expected to finish the activity.
        placePhone(-16.40, -71.5124);
        AppTestSupport.waitFor(() -> FragmentManager.findFragment(root).requireActivity().isFinishing());
    }

    @Test
    public void withoutLocationPermissionTheAppCloses() throws Exception {
        ScreenTestSupport screen = new ScreenTestSupport();
        // Unlike openMap, no permission is granted here before navigating.
        screen.navController.navigate(R.id.nav_map);
        AppTestSupport.waitFor(screen.activity::isFinishing);
    }
}
