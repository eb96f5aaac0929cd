package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;
import com.norrifen.geet.Models.ProfilePojo.ProfileModel;

/** Callback for the user profile; on success it sends analytics for the current track. */
class ProfileCallback3 implements g.d_2<ProfileModel> {
    final FavouritesFragment fragment;

    ProfileCallback3(FavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(g.b_2<ProfileModel> call, g.u<ProfileModel> response) {
        ProfileModel model = response.a();
        if (model.getSuccess() == 1) {
            String id = model.getData().getId();
            g.b_2<AddAnaylticsModel> call2 = fragment.apiService.addAnalytics(
                    fragment.buildParams(id, fragment.currentTrack.getSongId(), fragment.currentTrack.getGenre(), fragment.currentTrack.getCategory(), fragment.currentTrack.getArtist())
            );
            call2.a(new AnalyticsCallback4(this));
        } else {
            int success = model.getSuccess();
        }
    }

    @Override
    public void a(g.b_2<ProfileModel> call, Throwable t) {
    }
}
