/*
 * Hooks into an OkHttp client as an interceptor, and intercept hands every request to the next
 * link unchanged. Two private helpers can build a canned HTTP 200 JSON response whose body comes
 * from the app asset named after a given file stem.
 */
package com.quatelin.mobility.data.remote;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockInterceptor implements Interceptor {

    private Context mContext;

    public MockInterceptor(Context context){
        mContext = context;
    }

    /**
     * Appends ".json" to the stem, sizes the buffer from available() and reads once, decoding as
     * UTF-8; an IOException prints its trace and gives null.
     */
    private String readJSONFromAsset(String jsonFile) {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open(jsonFile+".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The response is tied to the chain's current request and reuses the stem as its status
     * message; a null asset read surfaces here as a NullPointerException from getBytes.
     */
    private Response getSuccessResponse(Chain chain, String jsonFile) {
        return new Response.Builder()
                .code(200)
                .message(jsonFile)
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(
                        MediaType.parse("application/json"),
                        readJSONFromAsset(jsonFile).getBytes(StandardCharsets.UTF_8)))
                .addHeader("content-type", "application/json")
                .build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
