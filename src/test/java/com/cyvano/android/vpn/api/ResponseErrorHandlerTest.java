/*
 * Runs ResponseErrorMapper over one canned OkHttp response. A 401 must turn into
 * ResponseErrorException that carries the parsed JSON error body, and a 200 must pass through as
 * the only value with no error.
 */
package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.error.ResponseErrorMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// Robolectric: RxJava's flatMap looks up android.os.Build, which only loads inside the sandbox.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseErrorHandlerTest {

    /**
     * Every response uses the same localhost request, protocol and message; only the status code
     * and the JSON body vary between tests.
     */
    private static Response response(int code, String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("status")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }

    private static TestSubscriber<Response> handle(Response response) {
        TestSubscriber<Response> subscriber = new TestSubscriber<>();
        // The tests read the subscriber's events straight after this returns, so they rely on the
        // whole chain running on the calling thread.
        new ResponseErrorMapper().call(Observable.just(response)).subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void nonOkResponseBecomesMapperException() {
        TestSubscriber<Response> subscriber = handle(response(401, "{\"code\":40,\"reason\":\"Token expired\"}"));

        subscriber.assertNoValues();
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof ResponseErrorMapper.ResponseErrorException);
        // The error is read through ApiException, so ResponseErrorException must be one. The code
        // asserted is the body's code field (40), not the HTTP status (401), and the reason also
        // comes from the body.
        assertEquals(40, ((ApiException) error).getResponseError().getCode());
        assertEquals("Token expired", ((ApiException) error).getReason());
    }

    @Test
    public void okResponsePassesThrough() {
        Response ok = response(200, "{}");

        TestSubscriber<Response> subscriber = handle(ok);

        subscriber.assertNoErrors();
        // The very Response that went in must come out unchanged as the single value.
        subscriber.assertValue(ok);
    }
}
