/*
 * Retrofit endpoint declarations; each method returns an unexecuted Call that the caller must
 * execute or enqueue.
 */
package app.api;

import app.res.drawable.ApplicationsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppService {

    @GET("application/679")
    Call<ApplicationsResponse> getApplications();

    @GET("more_app")
    Call<app.model2.AppListResponse> getMoreApps();
}
