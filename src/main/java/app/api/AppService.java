package app.api;

import app.res.drawable.ApplicationsResponse;

import r.b;
import r.w.f_2;

public interface AppService {

    @f_2("application/679")
    b<ApplicationsResponse> getApplications();

    @f_2("more_app")
    b<app.model2.AppListResponse> getMoreApps();
}
