/*
 * Top-level Gson-mapped body returned by the category calls: a response code and message, both
 * strings, plus a list of CategoryEntry in data.
 */
package app.category.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {
  @SerializedName("ResponseCode")
  public String responseCode;

  @SerializedName("ResponseMessage")
  public String responseMessage;

  /**
   * Null rather than empty when the JSON lacks the key, so callers of getData must check before
   * iterating.
   */
  @SerializedName("data")
  public List<CategoryEntry> data;

  public List<CategoryEntry> getData() {
    return data;
  }

  public String getResponseCode() {
    return responseCode;
  }

  @Override
  public String toString() {
    return
            "Response{" +
                    "responseCode='" + responseCode + '\'' +
                    ", responseMessage='" + responseMessage + '\'' +
                    ", parameters=" + data +
                    "}";
  }
}
