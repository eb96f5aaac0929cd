package app.ui;

import com.norrifen.geet.Models.ProfilePojo.ProfileModel;

import g.b_2;
import g.d_2;
import g.u;

class ProfileAnalyticsCallback implements d_2<ProfileModel> {
    final PlaylistDetailFragment fragment;

    ProfileAnalyticsCallback(PlaylistDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void a(b_2<ProfileModel> bVar, u<ProfileModel> u) {
        ProfileModel profileModel = u.a();
        if (profileModel != null) {
            if (profileModel.getSuccess().intValue() == 1) {
                fragment.api.addAnalytics(fragment.buildSongParams(profileModel.getData().getId(), fragment.currentSong.getSongId(), fragment.currentSong.getGenreId(), fragment.currentSong.getArtistId(), fragment.currentSong.getCategoryId())).a(new AnalyticsCallback2(this));
            } else {
                profileModel.getSuccess().intValue();
            }
        }
    }

    public void a(b_2<ProfileModel> call, Throwable th) {
    }
}
