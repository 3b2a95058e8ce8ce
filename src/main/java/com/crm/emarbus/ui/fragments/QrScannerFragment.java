/*
 * Shows the back camera and decodes QR codes from its analysis frames on one background thread;
 * QrCodeProcessor reports each decoded text to sendScannedCode. That method moves to the UI
 * thread, shows the text, validates it with the same check as typed codes, and either speaks an
 * error or asks the server for the vehicle. The isRequesting flag lets only one request run at a
 * time. A failed request clears the flag. A successful one selects the route and the vehicle in
 * the activity's view models and navigates away. onDestroyView stops the processor and the
 * executor and clears binding, and late frames check that binding.
 */
package com.crm.emarbus.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.crm.emarbus.R;
import com.crm.emarbus.databinding.FragmentQrScannerBinding;
import com.crm.emarbus.model.Route;
import com.crm.emarbus.model.Vehicle;
import com.crm.emarbus.utilities.SinktecCallback;
import com.crm.emarbus.utilities.VoiceAndTextComunicator;
import com.crm.emarbus.utilities.api.SinktecApiAdapter;
import com.crm.emarbus.utilities.barcode.ExchangeScannedData;
import com.crm.emarbus.utilities.barcode.QrCodeProcessor;
import com.crm.emarbus.utilities.barcode.VisionImageProcessor;
import com.crm.emarbus.viewmodels.RoutesViewModel;
import com.crm.emarbus.viewmodels.VehiclesViewModel;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * QR scanning. The camera's analysis frames go to the processor; a scanned code is checked like a
 * typed one, fetches the vehicle, selects its route group and the vehicle, then opens the trip
 * list.
 */
public class QrScannerFragment extends Fragment implements ExchangeScannedData {

    private static final String TAG = "CRM_QRSCANNERFRAGMENT";
    private FragmentQrScannerBinding binding;
    private VisionImageProcessor imageProcessor;
    /**
     * Runs the analyzer, so frames are decoded one at a time off the main thread; it is shut down
     * in onDestroyView.
     */
    private ExecutorService cameraExecutor;
    private VoiceAndTextComunicator comunicator;
    private RoutesViewModel routesViewModel;
    private VehiclesViewModel vehiclesViewModel;
    /**
     * Set while a valid code is being requested, so the frames that follow do not request it again.
     */
    private boolean isRequesting = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentQrScannerBinding.inflate(inflater, container, false);
        // Taken from the activity, so the vehicle and route chosen here are the same ones
        // MainActivity and the other screens observe.
        vehiclesViewModel = new ViewModelProvider(requireActivity()).get(VehiclesViewModel.class);
        routesViewModel = new ViewModelProvider(requireActivity()).get(RoutesViewModel.class);
        comunicator = new VoiceAndTextComunicator(requireContext());
        // The fragment itself is the receiver, so every decoded text comes back through
        // sendScannedCode on the executor thread.
        imageProcessor = new QrCodeProcessor(this);
        cameraExecutor = Executors.newSingleThreadExecutor();

        binding.fabToQrFragment.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(R.id.qr_to_code));
        // binding is already set here, and the camera is bound later, inside the provider
        // listener.
        startCamera();
        return binding.getRoot();
    }

    private void startCamera() {
        try {
            // getInstance can throw when no camera provider is available; the outer catch logs
            // that case.
            ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(requireContext());
            // The listener runs on the main executor, which posts it, so it runs after
            // onCreateView has returned and getViewLifecycleOwner is available.
            providerFuture.addListener(() -> {
                try {
                    ProcessCameraProvider cameraProvider = providerFuture.get();
                    Preview preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                    // KEEP_ONLY_LATEST drops frames that arrive while a decode is still running,
                    // so the analyzer never works through a backlog of old frames.
                    ImageAnalysis analysis = new ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build();
                    analysis.setAnalyzer(cameraExecutor, image -> imageProcessor.processImageProxy(image, binding.graphicOverlay));
                    // unbindAll clears earlier use cases before binding. Binding to the view's
                    // lifecycle releases the camera when the view is destroyed.
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
                } catch (Exception e) {
                    Log.e(TAG, "No se pudo abrir la cámara", e);
                }
            }, ContextCompat.getMainExecutor(requireContext()));
        } catch (Exception e) {
            Log.e(TAG, "No hay cámara disponible", e);
        }
    }

    @Override
    public void sendScannedCode(String barcodeData) {
        // Called from the camera thread, so all view and flag work is moved to the UI thread.
        requireActivity().runOnUiThread(() -> {
            // A frame decoded just before onDestroyView can still post here after binding is
            // cleared. While a request is pending, every code is dropped, including the same code
            // seen in the frames that follow.
            if (binding == null || isRequesting) return;
            binding.barcodeRawValue.setText(barcodeData);
            if (CodeFragment.isAnStringValid(barcodeData)) {
                // Set before the request is queued, so a code decoded in the very next frame is
                // already blocked.
                isRequesting = true;
                requestVehicleByQr(barcodeData);
            } else {
                // The flag stays false, so each later frame that shows the same invalid code
                // repeats the message.
                comunicator.sendMessageToSpeak(R.string.msg_invalid_qr);
            }
        });
    }

    private void requestVehicleByQr(String code) {
        // SinktecCallback passes only a successful, non-empty body to onCleanResponse. A
        // NullPointerException there, such as binding.getRoot() after the view is gone, is logged
        // instead of thrown.
        SinktecApiAdapter.getApiService().getVehicleByQr(code).enqueue(new SinktecCallback<Vehicle>() {
            @Override
            protected void onCleanResponse(Vehicle returnedVehicle) throws NullPointerException {
                // Builds a minimal Route from the vehicle's route and group IDs and selects it
                // before the vehicle itself is selected.
                routesViewModel.selectRoute(Route.getMinimalRoute(returnedVehicle.getRuta(), returnedVehicle.getGrupoId()));
                vehiclesViewModel.selectVehicle(returnedVehicle);
                comunicator.sendMessageToSpeak(R.string.msg_correct_qr);
                // isRequesting is not cleared on this path; the screen is left instead.
                Navigation.findNavController(binding.getRoot()).navigate(R.id.qr_to_main);
            }

            @Override
            protected void onFailedResponse() {
                // Reached on a network failure, an error code or an empty body; clearing the flag
                // lets a later frame try again.
                isRequesting = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopped first, so a decode that starts after this point sends nothing. shutdown lets a
        // running frame finish, and the binding check in sendScannedCode drops anything it still
        // posts.
        imageProcessor.stop();
        cameraExecutor.shutdown();
        binding = null;
    }
}
