/*
 * GET of the whole VIP user list, with no parameters, parsed by Gson.
 */
package msub.zatcarg.channel.retrofit;

import java.util.ArrayList;

import msub.zatcarg.channel.Item.VipUserItem;
import retrofit2.Call;
import retrofit2.http.GET;

public interface VipUserApi {
    @GET("api/vipusers")
    Call<ArrayList<VipUserItem>> getVipUsers();
}
