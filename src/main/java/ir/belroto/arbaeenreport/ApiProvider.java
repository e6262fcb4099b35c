package ir.belroto.arbaeenreport;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds ApiServices. Every call names its full URL; when the system property
 * arbaeenreport.api.base gives a base address (such as http://127.0.0.1:8080), each request goes
 * there instead, with its path and query kept. Callbacks run on the main thread.
 */
public class ApiProvider {

    public ApiServices GetApiServices() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        HttpUrl base = HttpUrl.parse(System.getProperty("arbaeenreport.api.base", ""));
        if (base != null)
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build())
                    .build()));
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl("https://iran-locations-api.ir/")
                .client(client.build())
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServices.class);
    }
}
