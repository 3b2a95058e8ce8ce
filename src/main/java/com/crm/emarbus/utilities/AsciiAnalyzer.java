package com.crm.emarbus.utilities;

import android.util.Log;

import java.util.Arrays;

public class AsciiAnalyzer {

    public static int[] analyzeAscii(String cadenaEntrada){
        Log.i("ASCII","ANALIZE:"+ cadenaEntrada);
        int[] valoresAscii = new int[30];
        Arrays.fill(valoresAscii, -2);

        // Obtenemos el tamaño del array, que corresponde a la primera letra menos 'A'
        int optionalLenght = cadenaEntrada.charAt(0) - 'A';
        int length = Math.min(cadenaEntrada.length(), optionalLenght);

        // Recorremos la cadena y calculamos los valores
        for (int i = 1; i < length; i++) {
            char caracter = cadenaEntrada.charAt(i);

            // Verificamos si el carácter está dentro del rango [A, |]
            if (caracter > 64 && caracter < 125) {
                // Calculamos el desplazamiento respecto a 'A'
                valoresAscii[i-1] = caracter - 'A';
            }else{
                valoresAscii[i-1] = -1;
            }
        }
        Log.i("ASCII","CALCULATED:"+Arrays.toString(valoresAscii));
        return valoresAscii;
    }
}
