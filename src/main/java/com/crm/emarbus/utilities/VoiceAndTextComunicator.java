/*
 * Speaks messages through Android TextToSpeech and shows a short Toast instead while speech is not
 * ready. The engine and the ready flag are static, so all instances share one engine: the
 * constructor creates one only if none exists, and destroy() shuts it down for every instance.
 * Setup is asynchronous, and hasTtsInstalled becomes true only in the init callback, so messages
 * sent before that appear as text.
 */
package com.crm.emarbus.utilities;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

public class VoiceAndTextComunicator {
    private static final String TAG = "CRM_VOICEANDTEXTCOMUNICATOR";
    private static TextToSpeech tts;
    private final Context delegatedContext;
    private static boolean hasTtsInstalled;

    public VoiceAndTextComunicator(Context delegatedContext) {
        // If an engine already exists it is reused, so a later instance's context and locale do
        // not reach it.
        tts = createTts(delegatedContext);
        this.delegatedContext = delegatedContext;
    }

    private TextToSpeech createTts(Context delegatedContext) {
        return createTts(delegatedContext,
                delegatedContext.getResources().getConfiguration().getLocales().get(0)
        );
    }

    private TextToSpeech createTts(Context delegatedContext, Locale desiredLocale) {
        if(tts != null){
            return tts;
        }
        return new TextToSpeech(delegatedContext, status -> {
            if(status == TextToSpeech.SUCCESS){
                int result = tts.setLanguage(desiredLocale);
                // When that language is missing or unsupported, the engine falls back to its
                // default voice's locale, and it is still marked ready.
                if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                    Log.e(TAG,"This Language is not supported");
                    tts.setLanguage(tts.getDefaultVoice().getLocale());
                }
                hasTtsInstalled = true;
            }else{
                hasTtsInstalled = false;
                Log.e(TAG, "Status:"+status);
            }
        });
    }

    public void sendMessageToSpeak(String text){
        if(hasTtsInstalled){
            // QUEUE_FLUSH drops whatever is still playing or queued, so the newest message is the
            // one heard.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH,null,null);
        }else{
            Toast.makeText(delegatedContext, text,Toast.LENGTH_SHORT).show();
        }
    }

    public void sendMessageToSpeak(int resourceID){
        sendMessageToSpeak(getStringFromContext(resourceID));
    }

    private String getStringFromContext(int resourceID){
        try{
            return delegatedContext.getResources().getString(resourceID);
        }catch (Exception exception){
            return "No existe recurso";
        }
    }

    public void destroy(){
        if(tts != null){
            tts.stop();
            tts.shutdown();
            // Clearing the field lets the next constructor create a fresh engine, and the false
            // flag sends messages to Toast until that engine is ready.
            tts = null;
            hasTtsInstalled = false;
        }
    }
}
