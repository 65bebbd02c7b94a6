/*
 * Turns a response body into the caller's value by reading it as an ApiResponse envelope and
 * returning only its data. A missing code, or one other than HTTP_SUCCESS, becomes an
 * ApiException. A success envelope without data (an action-only call) gives the data type's empty
 * value, since a suspend call can't return null. The body is closed in every case.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.garrovia.chat.common.http.base.ApiException;
import com.garrovia.chat.common.http.entity.ApiResponse;
import com.garrovia.chat.common.http.entity.HttpError;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 请求结果转换
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<ApiResponse<T>> adapter;
    /** The declared return type, the envelope's data type. */
    public final Type dataType;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<ApiResponse<T>> adapter, Type dataType) {
        this.gson = gson;
        this.adapter = adapter;
        this.dataType = dataType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            ApiResponse<T> response = adapter.read(jsonReader);
            // Extra content after the envelope, such as a second JSON value, is rejected rather
            // than ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            // The null test comes first so intValue is never called on a null code; the exception
            // still carries data, code and msg.
            if (response.getCode() == null || response.getCode().intValue() != HttpError.HTTP_SUCCESS.getCode()) {
                throw new ApiException(response.getData(), response.getCode(), response.getMsg());
            }
            if (response.getData() == null) {
                // {"code":200} or "data":null: an empty list for a list type, a string for String,
                // else an empty object (a map for Any, a bean with its defaults).
                Class<?> raw = TypeToken.get(dataType).getRawType();
                String empty = raw == String.class ? "\"\""
                        : raw.isArray() || Collection.class.isAssignableFrom(raw) ? "[]" : "{}";
                return gson.fromJson(empty, dataType);
            }
            return response.getData();
        } finally {
            value.close();
        }
    }
}
