package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

/** Callback for sending analytics; the result is ignored. */
class AnalyticsCallback4 implements g.d_2<AddAnaylticsModel> {
    final ProfileCallback3 listener;

    AnalyticsCallback4(ProfileCallback3 listener) {
        this.listener = listener;
    }

    @Override
    public void a(g.b_2<AddAnaylticsModel> call, g.u<AddAnaylticsModel> response) {
    }

    @Override
    public void a(g.b_2<AddAnaylticsModel> call, Throwable t) {
    }
}
