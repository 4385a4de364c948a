package msub.zatcarg.channel.Item;

// One row of the API's VIP user list.
public class VipUserItem {
    private String userid, vip, end_date;

    public String getUserid() { return userid; }
    public String getVip() { return vip; }
    public String getEnd_date() { return end_date; }
}
