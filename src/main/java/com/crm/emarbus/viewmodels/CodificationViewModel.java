/*
 * Holds one Boolean checkbox state that the UI writes through setUsePlaca and observes, read-only,
 * through getUsePlaca.
 */
package com.crm.emarbus.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CodificationViewModel extends ViewModel {
    private final MutableLiveData<Boolean> checkBoxState=new MutableLiveData<>();

    public void setUsePlaca(boolean state){
        Log.i("VIEWMODEL","VIEWMODEL CAMBIO A "+state);
        // setValue must be called on the main thread; until the first call the LiveData holds
        // null.
        checkBoxState.setValue(state);
    }

    public LiveData<Boolean> getUsePlaca(){
        return checkBoxState;
    }
}
