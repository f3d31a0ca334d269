/*
 * Data for one server row: the country code NodeAdapter shows, such as "US" or "JP".
 */
package common.ui.list.widget;

public class ServerNode {
    public String countryCode;
}
