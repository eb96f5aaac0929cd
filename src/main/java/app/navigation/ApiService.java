/*
 * Declares the Retrofit interface through which the app talks to its server: accounts, login,
 * songs, favourites, playlists, albums, artists, genres and analytics. Each method returns a Call
 * that the caller runs with execute or enqueue, and the response body is turned into the model
 * type named in the Call. Most methods pass the stored session cookie in the Cookie header.
 * Sign-up, login, the social logins, password reset, image upload and analytics do not. Paths are
 * relative, so each one is resolved against the base URL of the Retrofit client that creates this
 * interface.
 */
package app.navigation;

import com.google.gson.JsonObject;
import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;
import com.norrifen.geet.Models.AddPlaylistModel.AddPlaylistModel;
import com.norrifen.geet.Models.AddSongToPlayListModel.AddSongToPlaylist;
import com.norrifen.geet.Models.AlbumModel.AlbumModel;
import com.norrifen.geet.Models.ArtistModel.ArtistModel;
import com.norrifen.geet.Models.DeletePlaylistModel.DeletePlaylistModel;
import com.norrifen.geet.Models.DisplayFavoritesModel.DisplayFavoritesModel;
import com.norrifen.geet.Models.DisplayPlaylistModel.DisplayPlaylistModel;
import com.norrifen.geet.Models.DisplaySongsPlaylistModels.DisplaySongsPlaylistModel;
import com.norrifen.geet.Models.EditProfileModel.EditProfileModel;
import com.norrifen.geet.Models.FbModel.FbLoginModel;
import com.norrifen.geet.Models.ForgotPasswordModel.ForgotPasswordModel;
import com.norrifen.geet.Models.GenerPojo.GenresModel;
import com.norrifen.geet.Models.GoogleModel.GoogleModel;
import com.norrifen.geet.Models.HomeScreenModels.SongByCategoryModel;
import com.norrifen.geet.Models.LogOutPojoClass.LogOutPojo;
import com.norrifen.geet.Models.Login.LoginPojo;
import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;
import com.norrifen.geet.Models.MoreModel.MoreModel;
import com.norrifen.geet.Models.ProfilePojo.ProfileModel;
import com.norrifen.geet.Models.RemoveSongPlaylistModel.RemoveSongPlaylistModel;
import com.norrifen.geet.Models.SearchModel.SearchModel;
import com.norrifen.geet.Models.SignUpModel.SignUpModels;
import com.norrifen.geet.Models.UpdatePasswordModel.UpdatePasswordModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * The Gson JsonObject body carries whatever fields the caller puts in it; the static
     * Content-Type header marks it as JSON.
     */
    @POST("geet/user/signUp")
    @Headers("Content-Type: application/json")
    Call<SignUpModels> signUp(@Body JsonObject jsonObject);


    /**
     * Takes no cookie, unlike the calls after login that pass one in the Cookie header.
     */
    @Headers("Content-Type: application/json")
    @POST("user/login")
    Call<LoginPojo> login(@Body JsonObject jsonObject);



    /**
     * The email goes in the URL path as a path segment, and Retrofit URL-encodes it there.
     */
    @GET("geet/forgotPassword/{email}")
    @Headers("Content-Type: application/json")
    Call<ForgotPasswordModel> forgotPassword(@Path("email") String emailString);



    @GET("user/logout")
    @Headers("Content-Type: application/json")
    Call<LogOutPojo> logout(@Header("Cookie") String cookie);



    /**
     * Returns the raw ResponseBody rather than a model, so the caller reads the song bytes from
     * the stream itself.
     */
    @GET("songs/download_song/{songId}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> downloadSong(@Header("Cookie") String cookie, @Path("songId") String songId
    );



    /**
     * Multipart request with two parts: the image file part and a userId text part. It has no JSON
     * Content-Type header because Retrofit sets the multipart type and its boundary.
     */
    @Multipart
    @POST("user/uploadImage")
    Call<ResponseBody> uploadImage(@Part MultipartBody.Part profilePicture,@Part("userId") RequestBody userId);



    @GET("user/currentAccount")
    @Headers("Content-Type: application/json")
    Call<ProfileModel> getCurrentAccount(@Header("Cookie") String cookie);



    @Headers("Content-Type: application/json")
    @POST("geet/user/editProfile")
    Call<EditProfileModel> editProfile(@Header("Cookie") String cookie, @Body JsonObject jsonObject);



    /**
     * Posts to songs/get_songs_by_filter. getMoreSongs and getFilteredSongs post to the same
     * endpoint with the same body and result types; the filter fields in the body decide which
     * songs come back.
     */
    @POST("songs/get_songs_by_filter")
    @Headers("Content-Type: application/json")
    Call<MoreModel> getSongsByFilter(@Header("Cookie") String cookie, @Body JsonObject jsonObject);



    @GET("songs/get_favourites")
    @Headers("Content-Type: application/json")
    Call<DisplayFavoritesModel> getFavourites(@Header("Cookie") String cookie);



    @Headers("Content-Type: application/json")
    @POST("songs/get_songs_by_filter")
    Call<MoreModel> getMoreSongs(@Header("Cookie") String cookie, @Body JsonObject getFilteredSongs);



    @Headers("Content-Type: application/json")
    @POST("user/update_password")
    Call<UpdatePasswordModel> updatePassword(@Header("Cookie") String cookie, @Body JsonObject updatePassword);



    @Headers("Content-Type: application/json")
    @POST("playlist/add_song")
    Call<AddSongToPlaylist> addSongToPlaylist(@Header("Cookie") String cookie, @Body JsonObject jsonObject);



    @GET("songs/get_songs_all_categories")
    @Headers("Content-Type: application/json")
    Call<SongByCategoryModel> getCategories(@Header("Cookie") String cookie);



    /**
     * Marking and unmarking a favourite both use GET with the song id in the path. Both return
     * MarkFavoriteSongModel.
     */
    @GET("songs/mark_favourite/{songId}")
    @Headers("Content-Type: application/json")
    Call<MarkFavoriteSongModel> markFavourite(@Header("Cookie") String cookie, @Path("songId") String songId
    );



    @GET("songs/mark_unfavourite/{songId}")
    @Headers("Content-Type: application/json")
    Call<MarkFavoriteSongModel> markUnfavourite(@Header("Cookie") String cookie, @Path("songId") String songId
    );



    @POST("songs/get_songs_by_filter")
    @Headers("Content-Type: application/json")
    Call<MoreModel> getFilteredSongs(@Header("Cookie") String cookie, @Body JsonObject jsonObject);



    /**
     * Sent without a cookie; the body alone identifies what is being recorded.
     */
    @POST("songs/addAnalytics")
    @Headers("Content-Type: application/json")
    Call<AddAnaylticsModel> addAnalytics(@Body JsonObject jsonObject);



    @POST("albums/get_all_albums")
    @Headers("Content-Type: application/json")
    Call<AlbumModel> getAlbums(@Header("Cookie") String cookie, @Body JsonObject albumObject);



    /**
     * Uses POST but takes only the cookie, so no request body is passed.
     */
    @POST("artists/get_all_artists")
    @Headers("Content-Type: application/json")
    Call<ArtistModel> getArtists(@Header("Cookie") String cookie);



    /**
     * The search term is added as the searchTerm query parameter, URL-encoded by Retrofit.
     */
    @GET("songs/search_song?")
    Call<SearchModel> searchSongs(@Header("Cookie") String cookie, @Query("searchTerm") String searchItem);


    @GET("playlist/get_user_all_playList")
    @Headers("Content-Type: application/json")
    Call<DisplayPlaylistModel> getUserPlaylists(@Header("Cookie") String cookie);


    @GET("playlist/get_playList_detail/{playlistId}")
    @Headers("Content-Type: application/json")
    Call<DisplaySongsPlaylistModel> getPlaylistDetail(@Header("Cookie") String cookie, @Path("playlistId") String playlistId);



    /**
     * Deletion is requested by GET with the playlist id in the path.
     */
    @GET("playlist/delete_playlist/{playlistId}")
    @Headers("Content-Type: application/json")
    Call<DeletePlaylistModel> deletePlaylist(@Header("Cookie") String cookie, @Path("playlistId") String playlistId);



    @POST("playlist/remove_song")
    @Headers("Content-Type: application/json")
    Call<RemoveSongPlaylistModel> removeSongFromPlaylist(@Header("Cookie") String cookie, @Body JsonObject jsonObject);



    @POST("playlist/add_playlist")
    @Headers("Content-Type: application/json")
    Call<AddPlaylistModel> addPlaylist(@Header("Cookie") String cookie, @Body JsonObject jsonObject);



    /**
     * Google and Facebook logins each post a JSON body to their own auth path and return their own
     * model type.
     */
    @Headers("Content-Type: application/json")
    @POST("geet/user/auth/google")
    Call<GoogleModel> googleLogin(@Body JsonObject jsonObject);



    @Headers("Content-Type: application/json")
    @POST("geet/user/auth/facebook")
    Call<FbLoginModel> facebookLogin(@Body JsonObject jsonObject);



    @POST("genres/get_all_genres")
    @Headers("Content-Type: application/json")
    Call<GenresModel> getGenres(@Header("Cookie") String cookie);


}
