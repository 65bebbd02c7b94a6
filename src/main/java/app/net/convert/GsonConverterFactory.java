/*
 * Plugs Gson into Retrofit, treating the two directions differently. Every response body is parsed
 * as an ApiResponse envelope around the declared return type and then unwrapped by
 * GsonResponseBodyConverter. Request bodies are serialized straight from the declared parameter
 * type by GsonRequestBodyConverter. Neither method looks at annotations, so this factory claims
 * every type it is asked about. create rejects a null Gson; the public constructor does not check
 * for one.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.garrovia.chat.common.http.entity.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    //结果转换
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // For a declared return type of String this builds the type ApiResponse<String>, so the
        // adapter reads the whole envelope and not just the data.
        final TypeToken<?> typeToken = TypeToken.getParameterized(ApiResponse.class, type);
        final TypeAdapter adapter = gson.getAdapter(typeToken);
        return new GsonResponseBodyConverter<>(gson, adapter, type);
    }

    //请求参数转换
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

}
