/*
 * Builds the app's HTTP stack as Dagger providers. A logging level feeds the OkHttpClient, and
 * that client plus a Gson instance feed two Retrofit services. Each request first passes through
 * addDefaultParams, which appends a lang query parameter and JSON headers, and then through the
 * logging interceptor. Both services take their base URL from the mall.server.url system property,
 * falling back to a fixed default. ApiService adds api3/ to that URL and adapts its calls with a
 * LiveDataCallAdapterFactory built around the ConnectivityManager.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import app.network.ApiService
import app.network.LiveDataCallAdapterFactory
import app.network.MapService
import com.google.gson.Gson
import com.brivirio.and.App
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

@Module
class NetworkModule {
    @Provides
    fun defaultLogLevel(): HttpLoggingInterceptor.Level {
        // With NONE, the logging interceptor that createHttpClient installs writes nothing.
        return HttpLoggingInterceptor.Level.NONE
    }

    @Provides
    fun createHttpClient(loggingLevel: HttpLoggingInterceptor.Level): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // OkHttp runs interceptors in the order they are added, so the logging interceptor sees
        // the request after the lang parameter and headers are applied.
        builder.addInterceptor { chain -> addDefaultParams(chain) }
        // Write and read each time out after 30 seconds; the connect timeout keeps OkHttp's
        // default.
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(loggingLevel)
        builder.addInterceptor(loggingInterceptor)
        return builder.build()
    }

    @Provides
    fun createPublicApi(httpClient: OkHttpClient, gson: Gson): MapService {
        val builder = Retrofit.Builder()
            .baseUrl(System.getProperty("mall.server.url", "https://www.mall.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
        // MapService uses the root URL and Retrofit's default call adapters.
        return builder.build().create<MapService>(MapService::class.java)
    }

    @Provides
    fun createConnectivityApi(httpClient: OkHttpClient, gson: Gson, context: Context): ApiService {
        val builder = Retrofit.Builder()
            .baseUrl(System.getProperty("mall.server.url", "https://www.mall.example/") + "api3/")
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val adapterFactory = LiveDataCallAdapterFactory(
            cm
        )
        builder.addCallAdapterFactory(adapterFactory)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
        val retrofit = builder.build()
        return retrofit.create<ApiService>(ApiService::class.java)
    }

    companion object {
        /**
         * The value comes from App.language2, for example "pl" on a Polish device and "en" on a
         * French one. addQueryParameter appends, so a URL that already has lang ends up carrying
         * it twice. header() replaces any existing Accept or Content-Type value.
         */
        private fun addDefaultParams(chain: Interceptor.Chain): Response {
            val originalHttpUrl = chain.request().url
            val modifiedHttpUrl = originalHttpUrl.newBuilder()
                .addQueryParameter("lang", App.language2)
                .build()
            val requestBuilder = chain
                .request()
                .newBuilder()
                .url(modifiedHttpUrl)
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
            return chain.proceed(requestBuilder.build())
        }
    }
}
