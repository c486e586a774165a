package app.category.api;

import app.category.model.CategoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The only endpoint here; it takes no arguments.
 */
public interface CategoryApi {
  @GET("application/10")
  Call<CategoryResponse> fetchCategories();

  @GET("application/10")
  Call<CategoryResponse> getParameterList();
}
