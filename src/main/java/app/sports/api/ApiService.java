/*
 * Retrofit interface declaring the remote calls for sports data (news, live, series and upcoming
 * matches, odds, stats, results, players, points tables) and for user accounts and chat. Each
 * method returns a Call that has not run yet; the caller starts it with execute or enqueue. Paths
 * are resolved against the base URL of the Retrofit instance that builds the implementation. POST
 * methods send their Map as the request body through the configured converter, while the chat read
 * and delete calls put the map into the URL as query parameters.
 */
package app.sports.api;

import app.sports.FerrariInfo;
import app.sports.model.LiveSeries;
import app.sports.MatchOddsResponse;
import app.sports.MatchResultsResponse;
import app.sports.MatchStatsResponse;
import app.sports.model.NewsResponse;
import app.sports.PointsTableResponse;
import app.sports.SeriesMatch;

import app.chat.model.ChatListResponse;
import app.chat.model.ChatMessagesResponse;
import app.chat.model.LoginResponse;
import app.chat.model.UserResponse;
import app.sports.model.LiveMatch;
import app.sports.model.LiveMatchDetail;
import app.sports.model.MatchListResponse;
import app.sports.model.PlayerListResponse;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("ferrari")
    Call<FerrariInfo> getFerrari();

    @GET("SportsNews")
    Call<NewsResponse> getSportsNews();

    /**
     * Each map entry becomes one field of the serialized body.
     */
    @POST("MatchOdds")
    Call<MatchOddsResponse> getMatchOdds(@Body Map<String, String> params);

    @POST("SeriesMatches")
    Call<ArrayList<SeriesMatch>> getSeriesMatches(@Body Map<String, String> params);

    /**
     * This POST sends no body, unlike the other POST calls here.
     */
    @POST("LiveSeries")
    Call<ArrayList<LiveSeries>> getLiveSeries();

    @GET("LiveLine")
    Call<ArrayList<LiveMatch>> getLiveLine();

    @POST("MatchStats")
    Call<MatchStatsResponse> getMatchStats(@Body Map<String, String> params);

    @POST("MatchResults")
    Call<MatchResultsResponse> getMatchResults(@Body Map<String, String> params);

    @POST("GetAllPlayers")
    Call<PlayerListResponse> getAllPlayers(@Body Map<String, String> params);

    @POST("Pointstable")
    Call<PointsTableResponse> getPointsTable(@Body Map<String, String> params);

    @GET("upcomingMatches")
    Call<MatchListResponse> getUpcomingMatches();

    @POST("LiveLine_Match")
    Call<ArrayList<LiveMatchDetail>> getLiveLineMatch(@Body Map<String, String> params);


    /**
     * The response is typed Object, so callers get an untyped value whose shape depends on the
     * converter.
     */
    @POST("PostView")
    Call<Object> postView(@Body Map<String, String> params);

    /**
     * The Headers annotation sets Content-Type explicitly on each call that carries it.
     */
    @Headers("Content-Type:application/json")
    @POST("Advertise")
    Call<Object> getAdvertise(@Body Map<String, String> params);

    @Headers("Content-Type:application/json")
    @POST("Register")
    Call<Object> register(@Body Map<String, String> params);

    @Headers("Content-Type:application/json")
    @POST("users/login")
    Call<LoginResponse> login(@Body Map<String, String> params);

    @Headers("Content-Type:application/json")
    @POST("users/create")
    Call<UserResponse> createUser(@Body Map<String, String> params);

    @Headers("Content-Type:application/json")
    @POST("ForgotPassword")
    Call<UserResponse> forgotPassword(@Body Map<String, String> params);

    @Headers("Content-Type:application/json")
    @POST("chat/sendMessage")
    Call<Object> sendMessage(@Body Map<String, String> params);

    /**
     * Map entries are encoded into the URL; Retrofit throws if a key or value is null.
     */
    @Headers("Content-Type:application/json")
    @GET("chat/getMessages")
    Call<ChatMessagesResponse> getMessages(@QueryMap Map<String, String> params);

    @Headers("Content-Type:application/json")
    @GET("chat/getRecentChats")
    Call<ChatListResponse> getRecentChats(@QueryMap Map<String, String> params);

    /**
     * The delete request also decodes its reply as a chat list.
     */
    @Headers("Content-Type:application/json")
    @DELETE("chat/deleteChat")
    Call<ChatListResponse> deleteChat(@QueryMap Map<String, String> params);

}
