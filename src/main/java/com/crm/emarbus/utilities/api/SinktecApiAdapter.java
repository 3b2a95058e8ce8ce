package com.crm.emarbus.utilities.api;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// This class represents an adapter for the backend API.
public class SinktecApiAdapter {

    // Constants for identifying different server environments
    public final static int UNIONAQP = 0;
    public final static int EMARSISTRAN = 1;

    // Map containing the base URLs associated with each server environment
    private final static Map<Integer, String> map = Map.of(
            UNIONAQP, "http://apps.transit.example/",
            EMARSISTRAN, "http://server2.transit.example:8080/igniter/"
    );

    // Instance of the ApiSpecification interface, which will be used to make API requests
    private static ApiSpecification apiServiceInstance;

    // Method to retrieve the instance of the ApiSpecification interface
    public static ApiSpecification getApiService() {
        // Select the base URL of the selected environment, unless the sinktec.url setting names one
        String server = System.getProperty("sinktec.url", map.get(EMARSISTRAN));

        // Check if the base URL is valid and the apiServiceInstance has not been previously created
        if (server != null && apiServiceInstance == null) {
            // Create a logging interceptor (logging disabled)
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Create an OkHttpClient instance and add the interceptor
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS);
            httpClient.addInterceptor(interceptor);

            // Construct the Retrofit object with the base URL, data converter, and the configured HTTP client
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(server)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            // Create the implementation of the ApiSpecification interface using Retrofit
            apiServiceInstance = retrofit.create(ApiSpecification.class);
        }

        // Return the instance of the ApiSpecification interface
        return apiServiceInstance;
    }
}
