package app.category.api;

import app.category.model.CategoryResponse;

import r.b;
import r.w.f_2;

/**
 * The only endpoint here; it takes no arguments.
 */
public interface CategoryApi {
  @f_2("application/10")
  b<CategoryResponse> fetchCategories();
}
