/*
 * Constants shared by the request classes. SERVICE is the server root and SERVICE_PATH the API
 * prefix used as the server of BaseAsyGet and BaseAsyPost. The other strings are endpoint paths
 * relative to that prefix, and a request class picks one through its @HttpInlet annotation.
 * Relative image paths returned by the server are prefixed by the parsers with SERVICE, not
 * SERVICE_PATH.
 */
package com.lc.distribution.guosenshop.conn;

public interface Conn {
    /**
     * Root URL that parsers prepend to relative image paths such as logo, banner, avatar,
     * thumb_img and picture paths; BaseAsyPostForm uses it directly as its server.
     */
    String SERVICE = "https://shop-api.example/";

    /**
     * Every endpoint constant below is appended to this prefix; it ends in a slash, so the
     * endpoint paths carry no leading slash.
     */
    String SERVICE_PATH = SERVICE + "index.php/interfaces/";

    String REGISTER = "merchant_member/register";//新用户创建商家
    String LOGIN = "merchant_member/login";//商户登录
    String GET_CODE = "merchant_member/get_code";//手机号码获取验证码
    String RETRIEVE = "merchant_member/retrieve";//忘记密码
    String CREATE_AUTH = "merchant_member/create_auth";//申请店铺认证
    String SHOP_TYPE = "merchant_member/shop_type";//店铺类型
    String LOGO_UPDATE = "merchant_member/logo_update";//更换店铺Logo
    String FIELD_UPDATE = "merchant_member/field_update";//完善店铺信息
    String CREATE_STORE = "merchant_member/create_store";//创建店铺
    String SHOP_VIEW = "merchant_member/shop_view";//店铺浏览
    String UPDATE_PASS = "merchant_member/update_pass";//修改密码
    String UPDATE_PHONE = "merchant_member/update_phone";//更换手机号
    String MY_SHOP = "merchant_member/my_shop";//我的店铺
    String INLET_SHOP_GOODS_VIEW = "shop_goods/view";//商品查看

    /**
     * Shared by GetGoodsList and GetGoodsSearchList, which parse the response the same way; the
     * search variant adds a title field.
     */
    String GOODS_LIST = "merchant_goods/goods_list";//商品列表
    String PUT_AWAY = "merchant_goods/put_away";//商品上架
    String DELETE = "merchant_goods/delete";//删除商品
    String FEEDBACK_CREATE = "merchant_goods/feedback_create";//商品反馈添加
    String ORDER_LIST = "merchant_order/order_list";//订单列表
    String ORDER_VIEW = "merchant_order/order_view";//订单查看
    String UPDATE_ORDER = "merchant_order/update_order";//订单更新
    String SHIPMENTS_ORDER = "merchant_order/shipments_order";//订单发货
    String EVALUATE_LIST = "merchant_evaluate/evaluate_list";//获取商品评价列表
    /**
     * Used by GetEvaluateListReply, whose parser reads the response as a paginated object with
     * total, per_page, current_page and a nested data array of reviews.
     */
    String EVALUATE_LIST_REPLY = "merchant_evaluate/evaluate_list_reply";//获取商品评价列表
    String EVALUATE_REPLY = "merchant_evaluate/evaluate_reply";//评价回复

    String SERVICE_PHONE = "config/service_phone";//获取 商家  客服电话
    /**
     * Unlike the other paths this one already contains a query part, "?versions", so it carries
     * the query separator itself.
     */
    String UPPDATEVERSION = "merchant_member/check_update?versions";//商家APP检查升级
    /**
     * Used by GetExpressList; INLET_EXPRESS_LIST below points at a different path but its response
     * is parsed into the same ExpressBean shape by ExpressListGet.
     */
    String EXPRESS_LIST = "merchant_order/express_list";//物流列表
    String DELETE_ORDER = "merchant_order/delete_order";//订单删除

    String INLET_MEMBER_ORDER_ORDER_AFFIRM = "member_order/order_affirm";//新建订单
    String INLET_MEMBER_SHOPPING_CART_CART_LIST = "member_shopping_cart/cart_list";//购物车列表

    String INLET_MEMBER_SHOPPING_CART_CART_REDUCE = "member_shopping_cart/cart_reduce";//购物车减一
    String INLET_MEMBER_SHOPPING_CART_CART_CREATE = "member_shopping_cart/cart_create";//加入购物车
    String INLET_MEMBER_SHOPPING_CART_CART_UPDATE = "member_shopping_cart/cart_update";//购物车商品加一
    String INLET_MEMBER_SHOPPING_CART_CART_ATTR = "member_shopping_cart/cart_attr";//获取购物车商品规格
    String INLET_MEMBER_SHOPPING_CART_CART_DESTROY = "member_shopping_cart/cart_destroy";//删除购物车商品


    String INLET_CONFIG_GOODS_VIEW = "config/goods_view";//好物推荐商品查看
    String INLET_CONFIG_GOODS_SPEC = "config/goods_spec";//获取商品规格
    String INLET_EXPRESS_LIST = "member_order/logistics";//物流列表
    String SHOP_INFO_LIST = "config/shop_info_list";//关于我们
    String SHOP_INFO_VIEW = "config/shop_info_view";//消息内页
    String REFUND_ORDER_VIEW = "merchant_order/refund_order_view";//获取维权订单详情
    String REFUND_ORDER = "merchant_order/refund_order";//维权订单不同意维权
    String EXPRESS_VIEW = "merchant_order/express_view";//物流查看
    String REFUND_ORDER_GOOD = "merchant_order/IsAgreeRefund";//获取维权订单退回商品
    String INLET_SHOP_GOODS_ATTR_GAIN = "shop_goods/attr_gain";//获取商品属性值
}
