package com.cyvano.android.vpn.api.auth;

import android.os.Build;

import com.bluelinelabs.logansquare.LoganSquare;
import com.cyvano.android.vpn.api.ApiConfig;
import com.cyvano.android.vpn.api.ApiConstants;
import com.cyvano.android.vpn.api.ApiExecutor;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.JsonParser;
import com.cyvano.android.vpn.api.model.LoginRequest;
import com.cyvano.android.vpn.api.model.LoginResponse;
import com.cyvano.android.vpn.api.network.NetworkMonitor;
import com.cyvano.android.vpn.api.network.NetworkUnavailableException;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import logging.log.AppLogger;

import okhttp3.Request;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Handles the login process and keeps the token fresh by polling for a refresh every minute.
 *
 * It exposes methods to start and stop the poll, to execute a login and to update the login
 * from a given request.
 */
public class LoginManager {

    private final LoginErrorMapper errorMapper;
    private final ApiExecutor apiClient;
    private final LoginResponseHandler loginResponseHandler;
    private final TokenExpiryChecker expiryChecker;
    private final RefreshRequestBuilder refreshRequestBuilder;
    private final CachedApiConfig requestInfoSource;
    private final NetworkMonitor networkMonitor;

    // Tracks whether the poll is running, so that it is not started twice.
    private boolean pollStarted;
    /**
     * Kept so that stopPoll can unsubscribe. It is never reset to null, so after a stop it still
     * points at the stopped poll.
     */
    private Subscription pollSubscription;

    public LoginManager(ApiExecutor apiClient,
                        LoginResponseHandler loginResponseHandler,
                        LoginErrorMapper errorMapper,
                        TokenExpiryChecker expiryChecker,
                        RefreshRequestBuilder refreshRequestBuilder,
                        CachedApiConfig requestInfoSource,
                        NetworkMonitor networkMonitor) {
        this.errorMapper = errorMapper;
        this.apiClient = apiClient;
        this.loginResponseHandler = loginResponseHandler;
        this.expiryChecker = expiryChecker;
        this.refreshRequestBuilder = refreshRequestBuilder;
        this.requestInfoSource = requestInfoSource;
        this.networkMonitor = networkMonitor;
        // Resumes polling when a valid token is already stored. With no token, the poll waits for
        // the first successful updateLogin.
        startPollIfNeeded();
    }

    /**
     * Starts the poll if there is a valid token and the poll has not been started yet.
     */
    private void startPollIfNeeded() {
        // If there is a token and poll has not been started, then start the poll:
        if (expiryChecker.hasValidToken() && !pollStarted) {
            startPoll();
        }
    }

    /**
     * Stops the refresh poll.
     */
    public void stopPoll() {
        // Does nothing if no poll has been started yet.
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
            // Cleared so that the next successful updateLogin starts a new poll.
            pollStarted = false;
            AppLogger.debug("Refresh poll stopped");
        }
    }

    /**
     * Executes the login request for the given credentials and stores the response.
     */
    public Observable<LoginResponse> login(String username, String password) {
        // Nothing is sent here. The request is built and executed only when the returned
        // observable is subscribed.
        // The login response will be stored before it is handed on.
        return updateLogin(buildLoginRequest(username, password));
    }

    /**
     * Starts polling every minute. On each tick a refresh request is built and, if the tokens
     * need a refresh, the login is updated with it. Errors are logged and the poll is retried.
     */
    public void startPoll() {
        // startPoll itself does not check this flag, so callers check pollStarted first.
        pollStarted = true;
        AppLogger.debug("Refresh poll started");

        // The first tick comes one minute after subscribing, not at once, and ticks run on a new
        // thread. A refresh request is built on every tick, even when no refresh turns out to be
        // needed.
        pollSubscription = Observable.interval(1, TimeUnit.MINUTES, Schedulers.newThread())
                .flatMap(refreshRequestBuilder)
                .flatMap(new Func1<Request, Observable<LoginResponse>>() {
                    @Override
                    public Observable<LoginResponse> call(Request request) {
                        Observable<LoginResponse> retval = null;

                        // If the refresh is necessary, then do the update/logging thing:
                        if (expiryChecker.needsRefresh()) {
                            AppLogger.debug("Access Token Expired");
                            // updateLogin stores the new tokens. pollStarted is already true here,
                            // so it does not start a second poll.
                            retval = updateLogin(Observable.just(request));
                        } else {
                            AppLogger.debug("Access Token Still Valid");
                            retval = null;
                        }

                        return retval;
                    }

                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof NetworkUnavailableException) {
                            AppLogger.error("Network Unavailable");
                        } else {
                            AppLogger.error("Access token valid (do on error)");
                        }
                    }
                })
                .retry()
                .subscribe();
    }

    /**
     * Executes the given request, parses and stores the login response and starts the poll if
     * it is not running yet.
     */
    public Observable<LoginResponse> updateLogin(final Observable<Request> request) {
        // Error responses are mapped to LoginException. doOnError only logs and passes the error
        // on, so the handler and the poll start run only for parsed responses.
        return apiClient.executeStream(request, errorMapper)
                .flatMap(new JsonParser<LoginResponse>(LoginResponse.class))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof NetworkUnavailableException) {
                            AppLogger.error("Network Unavailable");
                        } else {
                            AppLogger.error("Update Login (do on error)");
                        }
                    }
                })
                .flatMap(loginResponseHandler)
                // Start the poll once a login has succeeded:
                .flatMap(new Func1<LoginResponse, Observable<LoginResponse>>() {
                    @Override
                    public Observable<LoginResponse> call(LoginResponse loginResponse) {

                        // If we are not currently polling, then start the polling.
                        if (!pollStarted) {
                            startPoll();
                        }

                        return Observable.just(loginResponse);
                    }
                });
    }

    /**
     * Builds the login request from the current API config.
     */
    private Observable<Request> buildLoginRequest(final String username, final String password) {
        // One request is built per config the observable emits, each time with the current config.
        return requestInfoSource.getConfigObservable()
                .map(new Func1<ApiConfig, Request>() {
                    @Override
                    public Request call(ApiConfig requestInfo) {
                        // Add the api_key to the base url:
                        String baseUrl = String.format(
                                Locale.US,
                                requestInfo.getBaseUrl(),
                                requestInfo.getApiKey());

                        LoginRequest loginRequest = new LoginRequest();
                        loginRequest.setUsername(username);
                        loginRequest.setPassword(password);
                        loginRequest.setApiKey(requestInfo.getUserAgent());
                        loginRequest.setClient(requestInfo.getAppVersion());
                        // The SDK level is sent as text, for example "23".
                        loginRequest.setOs(String.valueOf(Build.VERSION.SDK_INT));

                        try {
                            String json = LoganSquare.serialize(loginRequest);
                            RequestBody body = RequestBody.create(ApiConstants.JSON_MEDIA_TYPE, json);

                            // Build the POST request:
                            return new Request.Builder()
                                    .url(baseUrl)
                                    .post(body)
                                    .build();
                        } catch (Throwable throwable) {
                            // Checked exceptions from serialize are wrapped so that map can throw
                            // them. The observable then ends with onError.
                            throw Exceptions.propagate(throwable);
                        }

                    }
                });
    }
}
