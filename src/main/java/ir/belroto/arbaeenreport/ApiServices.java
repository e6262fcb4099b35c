/*
 * Retrofit interface whose methods all take their full address through @Url. SendReport posts a
 * multipart form with a FormId part, keys and values part lists and a Referer header, and the GET
 * methods return province and city lists.
 */
package ir.belroto.arbaeenreport;

import Models.cityDto;
import Models.provinceDto;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiServices {
    @POST
    @Multipart
    Call<ResponseBody> SendReport( @Url String url,@Header("Referer") String referer,  @Part("FormId") RequestBody formId,@Part("keys") List<RequestBody> keys,@Part("values") List<RequestBody> values);

    @GET
    Call<List<provinceDto>> GetProvinces(@Url String url);

    @GET
    Call<List<cityDto>> GetCities(@Url String url);
}
