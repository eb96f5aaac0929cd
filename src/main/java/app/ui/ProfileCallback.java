package app.ui;

import com.norrifen.geet.Models.ProfilePojo.ProfileModel;
import com.norrifen.geet.Player.manager.Song2;

import g.b_2;
import g.d_2;
import g.u;

class ProfileCallback implements d_2<ProfileModel> {
    final AlbumSongFragment songFragment;
    final Song2 song;

    ProfileCallback(AlbumSongFragment songFragment, Song2 song) {
        super();
        this.songFragment = songFragment;
        this.song = song;
    }

    public void a(b_2<ProfileModel> bVar, u<ProfileModel> u) {
        ProfileModel profileModel = u.a();
        if (profileModel.getSuccess().intValue() == 1) {
            songFragment.apiService.addAnalytics(songFragment.buildAnalyticsRequest(profileModel.getData().getId(), this.song.getSongId(), this.song.getGenreId(), this.song.getArtistId(), this.song.getCategoryId())).a(new AddAnalyticsCallback(this));
        }
    }

    public void a(b_2<ProfileModel> call, Throwable th) {
    }
}
