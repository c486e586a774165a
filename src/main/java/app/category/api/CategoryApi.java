package app.category.api;

import app.category.model.CategoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Both calls fetch the same category list and take no arguments.
 */
public interface CategoryApi {
  @GET("application/10")
  Call<CategoryResponse> fetchCategories();

  @GET("application/10")
  Call<CategoryResponse> getParameterList();
}
