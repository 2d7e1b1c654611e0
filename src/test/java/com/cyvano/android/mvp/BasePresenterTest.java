/*
 * Robolectric test of the presenter lifecycle. The presenter records each callback and the view
 * records what it is shown. One scripted sequence then checks both the callback order and that
 * calls to the view stop reaching it once it is detached.
 */
package com.cyvano.android.mvp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BasePresenterTest {

    public interface MessageView extends MvpView {
        void showMessage(String message);
    }

    @WithView(MessageView.class)
    public static class MessagePresenter extends BasePresenter<MessageView> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onLoad(ViewState savedInstanceState) {
            calls.add("load");
        }

        @Override
        protected void onStart() {
            calls.add("start");
        }

        @Override
        protected void onStop() {
            calls.add("stop");
            // This message still reaches the view, so the view is attached while onStop runs. That
            // is why the expected list ends with "stopping".
            view.showMessage("stopping");
        }

        @Override
        protected void onDestroy() {
            calls.add("destroy");
        }

        void publish(String message) {
            view.showMessage(message);
        }
    }

    @Test
    public void startedViewHearsThePresenterAndStoppedViewDoesNot() {
        final List<String> shown = new ArrayList<>();
        MessageView view = new MessageView() {
            public void showMessage(String message) { shown.add(message); }
            public void onPresenterReady() { shown.add("ready"); }
        };
        MessagePresenter presenter = new MessagePresenter();

        presenter.attachView(view);
        // onCreate leads to onLoad and then onStart. By the time publish runs, the view has
        // already received onPresenterReady.
        presenter.onCreate(new ViewState());
        presenter.publish("connecting");
        // detachView leads to onStop and then onDestroy. The publish that follows must neither
        // reach the shown list nor throw.
        presenter.detachView();
        presenter.publish("connected");

        assertEquals(Arrays.asList("load", "start", "stop", "destroy"), presenter.calls);
        assertEquals(Arrays.asList("ready", "connecting", "stopping"), shown);
    }
}
