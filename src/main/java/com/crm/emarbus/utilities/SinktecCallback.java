package com.crm.emarbus.utilities;

import android.util.Log;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for every server request of the screens: only the body of a successful response that
 * has one reaches onCleanResponse. Failures, error codes and empty bodies are logged, then reach
 * onFailedResponse.
 */
public abstract class SinktecCallback<T> implements Callback<T> {
    private static final String TAG = "CRM_SINKTECCALLBACK";

    /**
     * May throw NullPointerException when the screen that asked has already lost its views; that
     * is logged, not passed on.
     */
    protected abstract void onCleanResponse(T response) throws NullPointerException;

    /**
     * For the screens that must leave a waiting state when no clean response comes.
     */
    protected void onFailedResponse() {
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                onCleanResponse(response.body());
            } catch (NullPointerException e) {
                Log.e(TAG, "Respuesta descartada de " + call.request().url(), e);
            }
        } else {
            Log.e(TAG, "Respuesta sin datos de " + call.request().url() + ": " + response.code());
            onFailedResponse();
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        Log.e(TAG, "Fallo la llamada a " + call.request().url(), t);
        onFailedResponse();
    }
}
