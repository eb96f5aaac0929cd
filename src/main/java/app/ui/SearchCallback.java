/*
 * Retrofit callback for a song search that fills the owning SearchFragment. On a successful
 * response it saves the query, turns each result into a Song2 with full server URLs, and shows the
 * list. An empty list or a failed call shows the no-song text instead. It mutates the fragment's
 * results and songs lists in place, and the adapter keeps a reference to the songs list.
 */
package app.ui;

import android.view.View;

import app.ui.search.SearchAdapter;

import com.norrifen.geet.Models.SearchModel.SearchModel;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class SearchCallback implements Callback<SearchModel>{

    final SearchFragment fragment;
    final String query;


    SearchCallback(SearchFragment fragment,String query){
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
        // Both lists are cleared before the body is checked, so old results never mix with new
        // ones, even when this search fails.
        fragment.results.clear();
        fragment.songs.clear();
        fragment.noSongText.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        SearchModel searchResult = response.body();
        if (searchResult == null) {
            // A null body, as for an error status, is passed to onFailure so the no-song text is
            // shown.
            onFailure(call, new HttpException(response));
            return;
        }
        if (searchResult.getSuccess()==1){

            // Only searches the server reports as successful are saved to the search history.
            fragment.searchDb.saveSearch(query);


            fragment.results.addAll(searchResult.getData());
            if (fragment.results.size() > 0) {
                for (int i = 0; i < fragment.results.size(); i++) {
                    Song2 currentTrack;
                    // The last Song2 argument is true only when the registry holds this result's
                    // id. The loop index i is used for both position arguments; for example, the
                    // third result gets 2 and 2.
                    if (fragment.stringRegistry.contains(fragment.results.get(i).getId())) {
                        // Track and cover paths from the server are relative, so the server_url
                        // string is put in front of each.
                        currentTrack = new Song2(i, i, fragment.results.get(i).getArtistName(), fragment.results.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) +
                                fragment.results.get(i).getTrackPath(), fragment.results.get(i).getTitle(), fragment.results.get(i).getDuration(),
                                MyApplication.appContext.getString(R.string.server_url) + fragment.results.get(i).getCoverPath(), fragment.results.get(i).getId(),
                                fragment.results.get(i).getGenre(),fragment.results.get(i).getCategory(),fragment.results.get(i).getArtist(), true);
                    } else {

                        currentTrack = new Song2(i, i, fragment.results.get(i).getArtistName(), fragment.results.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) +
                                fragment.results.get(i).getTrackPath(), fragment.results.get(i).getTitle(), fragment.results.get(i).getDuration(),
                                MyApplication.appContext.getString(R.string.server_url) + fragment.results.get(i).getCoverPath(), fragment.results.get(i).getId(),
                                fragment.results.get(i).getGenre(),fragment.results.get(i).getCategory(),fragment.results.get(i).getArtist(), false);
                    }
                    fragment.songs.add(currentTrack);
                }

                // The adapter is built once on the first non-empty result. After that,
                // notifyDataSetChanged is enough because the adapter holds the same songs list
                // that was just refilled.
                if (fragment.adapter== null) {
                    fragment.adapter = new SearchAdapter(fragment.getContext(), fragment.songs, fragment);

                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else{

                    fragment.adapter.notifyDataSetChanged();
                }

            }else {
                // A success response with no data swaps the list for the no-song text.
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.noSongText.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onFailure(Call<SearchModel> call, Throwable t) {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.noSongText.setVisibility(View.VISIBLE);
    }
}
