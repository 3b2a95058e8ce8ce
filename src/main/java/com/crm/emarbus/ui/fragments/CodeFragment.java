/*
 * Lets the user type an eight-character vehicle code instead of scanning one. A valid code
 * disables the button and asks the API for that vehicle. On success, the activity-scoped
 * RoutesViewModel and VehiclesViewModel receive the vehicle's route and the vehicle itself, then
 * navigation moves to the map. An invalid code is spoken back through VoiceAndTextComunicator, and
 * the floating button switches to the QR screen.
 */
package com.crm.emarbus.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.crm.emarbus.R;
import com.crm.emarbus.databinding.FragmentCodeBinding;
import com.crm.emarbus.model.Route;
import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.utilities.SinktecCallback;
import com.crm.emarbus.utilities.VoiceAndTextComunicator;
import com.crm.emarbus.utilities.api.SinktecApiAdapter;
import com.crm.emarbus.viewmodels.RoutesViewModel;
import com.crm.emarbus.viewmodels.VehiclesViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;

public class CodeFragment extends Fragment {

    private static final String TAG = "CRM_QRFRAGMENT";
    VoiceAndTextComunicator comunicator;
    private Button buttonCode;
    private FragmentCodeBinding binding;
    private RoutesViewModel routesViewModel;
    private VehiclesViewModel vehiclesViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentCodeBinding.inflate(inflater, container, false);
        // Scoped to the activity so other fragments read the same selection.
        vehiclesViewModel = new ViewModelProvider(requireActivity()).get(VehiclesViewModel.class);
        routesViewModel = new ViewModelProvider(requireActivity()).get(RoutesViewModel.class);
        comunicator = new VoiceAndTextComunicator(requireContext());

        View root = binding.getRoot();

        EditText etCode = binding.etCode;
        buttonCode = binding.btnCode;
        buttonCode.setOnClickListener(v -> evaluateGivenCode(String.valueOf(etCode.getText())));

        FloatingActionButton fabToQrFragment = binding.fabToQrFragment;
        fabToQrFragment.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(R.id.code_to_qr));
        return root;
    }

    public void evaluateGivenCode(String code) {
        if (isAnStringValid(code)) {
            // Disabled to block duplicate requests until the request fails or the map opens.
            buttonCode.setEnabled(false);
            requestVehicleByCode(code);
        } else {
            comunicator.sendMessageToSpeak(R.string.msg_invalid_qr);
        }
    }

    private void requestVehicleByCode(String code) {
        Call<Vehicle> call = SinktecApiAdapter.getApiService().getVehicleByQr(code);
        call.enqueue(new SinktecCallback<Vehicle>() {
            @Override
            protected void onCleanResponse(Vehicle returnedVehicle) throws NullPointerException {
                // The route is built from the vehicle's ruta and grupoId and selected before the
                // vehicle itself.
                routesViewModel.selectRoute(Route.getMinimalRoute(returnedVehicle.getRuta(), returnedVehicle.getGrupoId()));
                vehiclesViewModel.selectVehicle(returnedVehicle);
                Navigation.findNavController(binding.getRoot()).navigate(R.id.code_to_map);
            }

            @Override
            protected void onFailedResponse() {
                // Re-enabled only on failure; on success the fragment navigates away.
                buttonCode.setEnabled(true);
            }
        });
    }

    /**
     * String.matches needs the whole text to match, so the input must be exactly eight characters,
     * each a digit, an uppercase letter or '|'. Example: AB12CD34 passes, while ab12cd34 and
     * AB12CD3 fail.
     */
    static boolean isAnStringValid(String text) {
        if (text == null) return false;
        return text.matches("[0-9|A-Z]{8}$");
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not hold the view hierarchy after the view is gone.
        binding = null;
    }
}
