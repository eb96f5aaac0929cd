package app.ui;

import android.view.View;

import app.ui.search.SearchAdapter;

import com.norrifen.geet.Models.SearchModel.SearchModel;
import com.norrifen.geet.Player.manager.Song2;

import retrofit2.Call;
import retrofit2.Callback;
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
        fragment.searchResults.clear();
        fragment.tracks.clear();
        fragment.noResultView.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        SearchModel searchResult = response.body();
        if (searchResult.getSuccess()==1){

            fragment.searchHistory.addSearch(query);


            fragment.searchResults.addAll(searchResult.getData());
            if (fragment.searchResults.size() > 0) {
                for (int i = 0; i < fragment.searchResults.size(); i++) {
                    if (fragment.favouritesStore.isFavourite(fragment.searchResults.get(i).getId())) {
                        fragment.currentTrack = new Song2(i, i, fragment.searchResults.get(i).getArtistName(), fragment.searchResults.get(i).getTitle(), "https://www.songs-service.example/" +
                                fragment.searchResults.get(i).getTrackPath(), fragment.searchResults.get(i).getTitle(), fragment.searchResults.get(i).getDuration(),
                                "https://www.songs-service.example/" + fragment.searchResults.get(i).getCoverPath(), fragment.searchResults.get(i).getId(),
                                fragment.searchResults.get(i).getGenre(),fragment.searchResults.get(i).getCategory(),fragment.searchResults.get(i).getArtist(), true);
                    } else {

                        fragment.currentTrack = new Song2(i, i, fragment.searchResults.get(i).getArtistName(), fragment.searchResults.get(i).getTitle(), "https://www.songs-service.example/" +
                                fragment.searchResults.get(i).getTrackPath(), fragment.searchResults.get(i).getTitle(), fragment.searchResults.get(i).getDuration(),
                                "https://www.songs-service.example/" + fragment.searchResults.get(i).getCoverPath(), fragment.searchResults.get(i).getId(),
                                fragment.searchResults.get(i).getGenre(),fragment.searchResults.get(i).getCategory(),fragment.searchResults.get(i).getArtist(), false);
                    }
                    fragment.tracks.add(fragment.currentTrack);
                }

                if (fragment.adapter== null) {
                    fragment.adapter = new SearchAdapter(fragment.getContext(), fragment.tracks, fragment);

                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else{

                    fragment.adapter.notifyDataSetChanged();
                }

            }else {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.noResultView.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onFailure(Call<SearchModel> call, Throwable t) {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.noResultView.setVisibility(View.VISIBLE);
    }
}
