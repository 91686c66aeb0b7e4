/*
 * Parses a response body with Gson only when the declared return type is ResultModel, either raw
 * or with a type argument. For any other type the factory returns null, so Retrofit moves on to
 * the next factory.
 */
package converter;

import com.belvarex.common.network.ResultModel;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's result envelope; other types are left to the Gson converter after it.
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A generic type such as ResultModel<List<X>> is matched by its raw class, but Gson still
        // gets the full type so the data field is typed.
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (raw != ResultModel.class) {
            return null;
        }
        return body -> {
            try {
                ResultModel<?> result = gson.fromJson(body.charStream(), type);
                // Gson returns null for an empty body, so a blank ResultModel with a message is
                // returned instead of null.
                if (result == null) {
                    result = new ResultModel<>();
                    result.message = "空响应";
                }
                return result;
            } finally {
                body.close();
            }
        };
    }
}
