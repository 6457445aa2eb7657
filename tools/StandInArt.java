/*
 * Turns the ART table into Android drawable and mipmap files under src/main/res, one file per
 * listed resource. main splits each line into kind, path, colour, size, form, stroke and word. It
 * then either writes an XML shape built by shape() or draws a PNG with image() and saves it
 * through ImageIO. For each name it first deletes the file with the other extension, because
 * Android treats drawable/x.xml and drawable/x.png as the same resource and rejects the duplicate.
 * Lines run in table order, and any exception ends the run while files already written stay in
 * place; a rerun writes the same content again.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

/**
 * Writes the stand-in art under src/main/res: each image the code uses and the first commit lacks gets one solid
 * shape in its own colour. Run from the project's root: java -Djava.awt.headless=true tools/StandInArt.java
 *
 * A line of ART is: kind, res folder/name, colour, size, form[, stroke][, "word"].
 *   B  an XML shape with no size, for a view's background (it takes the view's size)
 *   I  an XML shape with a size in dp, for an image the code only shows
 *   P  a PNG of that size in px (mdpi), for an image the code decodes or casts as a bitmap (Glide, BitmapFactory)
 *   W  a PNG with a word, for a button that shows by its image alone (toolbar and menu icons, image buttons)
 * form: rect, oval, rN (corners of N dp), tN (top corners of N dp); stroke: s#RRGGBB (1dp).
 */
public class StandInArt {

    /**
     * Fields must be separated by single spaces, since main splits on one space: a double space
     * makes an empty field and shifts colour, size and form one place. The colour must be # plus
     * six hex digits. B lines give "-" for the size, while P and W lines need a WxH size because
     * they become bitmaps of that size.
     */
    static final String ART = """
        B drawable/btn_radius_gary_4e #D5D5D5 - r20
        B drawable/btn_radius_prime_8r #9FA8DA - r8
        B drawable/btn_radius_purple_8r #CE93D8 - r8
        B drawable/corners0_stroke1gray #FAFAFA - rect s#9E9E9E
        I drawable/dot_normal #BDBDBD 6x6 oval
        I drawable/dot_selected #6C3CE9 6x6 oval
        B drawable/flag_radius_12r_195 #B3E5FC - r12
        B drawable/flag_radius_12r_67b #C8E6C9 - r12
        B drawable/flag_radius_12r_bd9 #FFE0B2 - r12
        B drawable/gift_background_panel #ECEFF1 - rect
        B drawable/ic_aristocracy_msg_frame_1 #F5D5B8 - r8
        B drawable/ic_aristocracy_msg_frame_2 #D9DEE3 - r8
        B drawable/ic_aristocracy_msg_frame_3 #FFF3A0 - r8
        B drawable/ic_aristocracy_msg_frame_4 #E3CCF0 - r8
        B drawable/ic_aristocracy_msg_frame_5 #F8C9C4 - r8
        B drawable/ic_msg_frame_normal #F0F0F0 - r8
        W drawable/ic_xml_arrow_back_black #CFD8DC 48x24 r4 "Back"
        W drawable/ic_xml_arrow_back_white #EEEEEE 48x24 r4 "Back"
        I drawable/ic_xml_arrow_right #9E9E9E 8x12 rect
        I drawable/lukey_num0 #F28585 14x18 r3
        I drawable/lukey_num1 #F2C685 14x18 r3
        I drawable/lukey_num2 #DCF285 14x18 r3
        I drawable/lukey_num3 #9BF285 14x18 r3
        I drawable/lukey_num4 #85F2B0 14x18 r3
        I drawable/lukey_num5 #85F2F2 14x18 r3
        I drawable/lukey_num6 #85B0F2 14x18 r3
        I drawable/lukey_num7 #9B85F2 14x18 r3
        I drawable/lukey_num8 #DC85F2 14x18 r3
        I drawable/lukey_num9 #F285C6 14x18 r3
        B drawable/shape_bg_svip_broad_1 #6D4C41 - r8
        B drawable/shape_bg_svip_broad_2 #37474F - r8
        B drawable/shape_bg_svip_broad_3 #7B5E00 - r8
        B mipmap/ic_svip_broad_bg4 #4A148C - r8
        B drawable/shape_bg_svip_broad_5 #B71C1C - r8
        B drawable/shape_trumpet #FFF9C4 - r8
        B drawable/shape_bg_svip_trumpet_1 #6D4C41 - r16
        B drawable/shape_bg_svip_trumpet_2 #37474F - r16
        B drawable/shape_bg_svip_trumpet_3 #7B5E00 - r16
        B mipmap/bg_svip_trumpet_4 #4A148C - r16
        B drawable/shape_bg_svip_trumpet_5 #B71C1C - r16
        B drawable/shape_room_trumpet #FFF9C4 - r16
        B drawable/shape_gradient_blue #90CAF9 - r33
        B drawable/shape_radius33_gray_c0c7c7 #C0C7C7 - r33
        B drawable/shape_gradient_cp_agree #F8BBD0 - r14
        B drawable/shape_gradient_cp_refuse #CFD8DC - r14
        B drawable/shape_gradient_family_top_default #ECEFF1 - rect
        B drawable/shape_gradient_family_top_3 #FFCCBC - rect
        B drawable/shape_gradient_family_top_2 #CFD8DC - rect
        B drawable/shape_gradient_family_top_4 #FFF59D - rect
        B drawable/shape_gradient_family_top_default2 #F5F5F5 - r12
        B drawable/shape_gradient_family_top_32 #FFAB91 - r12
        B drawable/shape_gradient_family_top_22 #B0BEC5 - r12
        B drawable/shape_gradient_family_top_42 #FFEE58 - r12
        I drawable/shape_line_horizontal #E0E0E0 1x1 rect
        I drawable/shape_line_vertical #E0E0E0 1x1 rect
        B drawable/shape_noble_card_1 #F5D5B8 - r14
        B drawable/shape_noble_card_2 #D9DEE3 - r14
        B drawable/shape_noble_card_3 #FFF3A0 - r14
        B drawable/shape_noble_card_4 #E3CCF0 - r14
        B drawable/shape_noble_card_5 #F8C9C4 - r14
        B drawable/shape_radius18_gray #EEEEEE - r18
        B drawable/shape_radius18_main #6C3CE9 - r18
        B drawable/shape_radius18_white_frame_green #FFFFFF - r18 s#4CAF50
        B drawable/shape_radius9_family_iron #E0E0E0 - r9
        B drawable/shape_radius9_family_bronze #FFCCBC - r9
        B drawable/shape_radius9_family_silver #CFD8DC - r9
        B drawable/shape_radius9_family_gold #FFF59D - r9
        B drawable/shape_tips_524 #FFCDD2 - r8
        B drawable/shape_tips_8ee #B2EBF2 - r8
        B drawable/shape_top14_white #FFFFFF - t14
        I drawable/simple_white_splitter #FFFFFF 1x12 rect
        I mipmap/charm1 #E567A6 24x14 r4
        I mipmap/charm2 #E56767 24x14 r4
        I mipmap/charm3 #E5A667 24x14 r4
        I mipmap/charm4 #E5E567 24x14 r4
        I mipmap/charm5 #A6E567 24x14 r4
        I mipmap/charm6 #67E567 24x14 r4
        I mipmap/charm7 #67E5A6 24x14 r4
        I mipmap/charm8 #67E5E5 24x14 r4
        I mipmap/charm9 #67A6E5 24x14 r4
        I mipmap/charm10 #6767E5 24x14 r4
        I mipmap/charm11 #A667E5 24x14 r4
        I mipmap/charm12 #E567E5 24x14 r4
        I mipmap/wealth1 #94D6F7 24x14 r4
        I mipmap/wealth2 #94A4F7 24x14 r4
        I mipmap/wealth3 #B594F7 24x14 r4
        I mipmap/wealth4 #E694F7 24x14 r4
        I mipmap/wealth5 #F794D6 24x14 r4
        I mipmap/wealth6 #F794A4 24x14 r4
        I mipmap/wealth7 #F7B594 24x14 r4
        I mipmap/wealth8 #F7E694 24x14 r4
        I mipmap/wealth9 #D6F794 24x14 r4
        I mipmap/wealth10 #A4F794 24x14 r4
        I mipmap/wealth11 #94F7B5 24x14 r4
        I mipmap/wealth12 #94F7E6 24x14 r4
        I mipmap/color_line0 #FFA5A5 48x6 r3
        I mipmap/color_line1 #FFCEA5 48x6 r3
        I mipmap/color_line2 #FFF8A5 48x6 r3
        I mipmap/color_line3 #DCFFA5 48x6 r3
        I mipmap/color_line4 #B3FFA5 48x6 r3
        I mipmap/color_line5 #A5FFC1 48x6 r3
        I mipmap/color_line6 #A5FFEA 48x6 r3
        I mipmap/color_line7 #A5EAFF 48x6 r3
        I mipmap/color_line8 #A5C1FF 48x6 r3
        I mipmap/color_line9 #B3A5FF 48x6 r3
        I mipmap/color_line10 #DCA5FF 48x6 r3
        I mipmap/color_line11 #FFA5F8 48x6 r3
        I mipmap/color_line12 #FFA5CE 48x6 r3
        I mipmap/crown_1 #FFD54F 20x20 oval
        I mipmap/crown_2 #B0BEC5 20x20 oval
        I mipmap/crown_3 #D7A27A 20x20 oval
        I mipmap/dice_f1 #F2A085 24x24 r4
        I mipmap/dice_f2 #D6F285 24x24 r4
        I mipmap/dice_f3 #85F2A0 24x24 r4
        I mipmap/dice_f4 #85D6F2 24x24 r4
        I mipmap/dice_f5 #A085F2 24x24 r4
        I mipmap/dice_f6 #F285D6 24x24 r4
        W mipmap/ic_add_medal #E0E0E0 40x40 r6 "Add"
        P mipmap/ic_aristocracy_medal #FFA5A5 40x40 oval
        P mipmap/ic_aristocracy_avatar_frame #FFCEA5 40x40 oval
        P mipmap/ic_aristocracy_message #FFF8A5 40x40 oval
        P mipmap/ic_aristocracy_nickname #DCFFA5 40x40 oval
        P mipmap/ic_aristocracy_in_room #B3FFA5 40x40 oval
        P mipmap/ic_aristocracy_card #A5FFC1 40x40 oval
        P mipmap/ic_aristocracy_rank #A5FFEA 40x40 oval
        P mipmap/ic_aristocracy_upload_theme #A5EAFF 40x40 oval
        P mipmap/ic_aristocracy_ride #A5C1FF 40x40 oval
        P mipmap/ic_aristocracy_lock_room #B3A5FF 40x40 oval
        P mipmap/ic_aristocracy_speak_freely #DCA5FF 40x40 oval
        P mipmap/ic_aristocracy_kick #FFA5F8 40x40 oval
        P mipmap/ic_aristocracy_seat #FFA5CE 40x40 oval
        I mipmap/ic_aristocracy_color_msg_1 #B87333 160x40 r8
        I mipmap/ic_aristocracy_color_msg_2 #C0C0C0 160x40 r8
        I mipmap/ic_aristocracy_color_msg_3 #FFD700 160x40 r8
        I mipmap/ic_aristocracy_color_msg_4 #9B59B6 160x40 r8
        I mipmap/ic_aristocracy_color_msg_5 #E74C3C 160x40 r8
        I mipmap/ic_aristocracy_nickname_1 #B87333 120x24 r4
        I mipmap/ic_aristocracy_nickname_2 #C0C0C0 120x24 r4
        I mipmap/ic_aristocracy_nickname_3 #FFD700 120x24 r4
        I mipmap/ic_aristocracy_nickname_4 #9B59B6 120x24 r4
        I mipmap/ic_aristocracy_nickname_5 #E74C3C 120x24 r4
        I mipmap/ic_aristocracy_in_room_1 #B87333 200x32 r16
        I mipmap/ic_aristocracy_in_room_2 #C0C0C0 200x32 r16
        I mipmap/ic_aristocracy_in_room_3 #FFD700 200x32 r16
        I mipmap/ic_aristocracy_in_room_4 #9B59B6 200x32 r16
        I mipmap/ic_aristocracy_in_room_5 #E74C3C 200x32 r16
        I mipmap/ic_aristocracy_business_cards_1 #B87333 200x120 r12
        I mipmap/ic_aristocracy_business_cards_2 #C0C0C0 200x120 r12
        I mipmap/ic_aristocracy_business_cards_3 #FFD700 200x120 r12
        I mipmap/ic_aristocracy_business_cards_4 #9B59B6 200x120 r12
        I mipmap/ic_aristocracy_business_cards_5 #E74C3C 200x120 r12
        W mipmap/ic_aristocracy_menu #E1BEE7 48x24 r4 "Mine"
        P mipmap/ic_avatar_placeholder #CFD8DC 64x64 oval
        P mipmap/ic_default_avatar #B0BEC5 64x64 oval
        P mipmap/ic_unkonwn_avatar #BDBDBD 64x64 oval
        P mipmap/ic_set_defu #B0BEC5 48x48 oval
        I mipmap/ic_banner_charm #F8BBD0 240x40 r8
        I mipmap/ic_banner_room #BBDEFB 240x40 r8
        I mipmap/ic_banner_wealth #FFE082 240x40 r8
        I mipmap/ic_chat_msg_flag1 #FFEB3B 16x16 rect
        I mipmap/ic_chat_msg_flag2 #FF9800 16x16 rect
        I mipmap/ic_chat_msg_flag3 #4CAF50 16x16 rect
        I mipmap/ic_chat_msg_flag4 #29B6F6 16x16 rect
        B mipmap/ic_cp_button_agree_yes #F48FB1 - r20
        B mipmap/ic_cp_button_refuse_yes #B0BEC5 - r20
        P mipmap/ic_diamond_big #4DD0E1 48x48 oval
        I mipmap/ic_diamond_small #4DD0E1 14x14 oval
        P mipmap/ic_gold_pile #FFC107 48x48 oval
        I mipmap/ic_gold_small #FFC107 14x14 oval
        P mipmap/ic_group_gold #FFB300 48x48 r8
        I mipmap/ic_digit_0 #F28585 12x16 r2
        I mipmap/ic_digit_1 #F2C685 12x16 r2
        I mipmap/ic_digit_2 #DCF285 12x16 r2
        I mipmap/ic_digit_3 #9BF285 12x16 r2
        I mipmap/ic_digit_4 #85F2B0 12x16 r2
        I mipmap/ic_digit_5 #85F2F2 12x16 r2
        I mipmap/ic_digit_6 #85B0F2 12x16 r2
        I mipmap/ic_digit_7 #9B85F2 12x16 r2
        I mipmap/ic_digit_8 #DC85F2 12x16 r2
        I mipmap/ic_digit_9 #F285C6 12x16 r2
        W mipmap/ic_edit #BBDEFB 48x24 r4 "Edit"
        W mipmap/ic_roles_option #D1C4E9 64x24 r4 "Manage"
        B mipmap/ic_family_bg_black #BDBDBD - r8
        B mipmap/ic_family_bg_bronze #FFCCBC - r8
        B mipmap/ic_family_bg_silver #CFD8DC - r8
        B mipmap/ic_family_bg_gold #FFF59D - r8
        I mipmap/ic_family_level_icon_iron #9E9E9E 20x20 oval
        I mipmap/ic_family_level_icon_bronze1 #E8C3A0 20x20 oval
        I mipmap/ic_family_level_icon_bronze2 #DDA97A 20x20 oval
        I mipmap/ic_family_level_icon_bronze3 #D1905A 20x20 oval
        I mipmap/ic_family_level_icon_bronze4 #B8763F 20x20 oval
        I mipmap/ic_family_level_icon_bronze5 #9C5F2C 20x20 oval
        I mipmap/ic_family_level_icon_silver1 #E6EAED 20x20 oval
        I mipmap/ic_family_level_icon_silver2 #CFD6DC 20x20 oval
        I mipmap/ic_family_level_icon_silver3 #B7C1C9 20x20 oval
        I mipmap/ic_family_level_icon_silver4 #9EABB5 20x20 oval
        I mipmap/ic_family_level_icon_silver5 #8595A1 20x20 oval
        I mipmap/ic_family_level_icon_gold1 #FFF2A8 20x20 oval
        I mipmap/ic_family_level_icon_gold2 #FFE57A 20x20 oval
        I mipmap/ic_family_level_icon_gold3 #FFD84D 20x20 oval
        I mipmap/ic_family_level_icon_gold4 #F5C518 20x20 oval
        I mipmap/ic_family_level_icon_gold5 #D9A800 20x20 oval
        P mipmap/ic_family_level_item_manage #90CAF9 32x32 r6
        P mipmap/ic_family_level_item_member #A5D6A7 32x32 r6
        I mipmap/ic_family_role_admin #42A5F5 16x16 r3
        I mipmap/ic_family_role_patriarch #FFA000 16x16 r3
        W mipmap/ic_feedback_photo_placeholder #E0E0E0 64x64 r6 "+Photo"
        I mipmap/ic_female #F06292 14x14 oval
        I mipmap/ic_men #42A5F5 14x14 oval
        I mipmap/ic_female_12 #F06292 12x12 oval
        I mipmap/ic_men_12 #42A5F5 12x12 oval
        I mipmap/ic_flag_girl #F06292 14x14 oval
        I mipmap/ic_flag_man #42A5F5 14x14 oval
        I mipmap/ic_ferris_wheel_apple #EF9A9A 32x32 oval
        I mipmap/ic_ferris_wheel_cherry #F06292 32x32 oval
        I mipmap/ic_ferris_wheel_grape #CE93D8 32x32 oval
        I mipmap/ic_ferris_wheel_mango #FFF59D 32x32 oval
        I mipmap/ic_ferris_wheel_orange #FFCC80 32x32 oval
        I mipmap/ic_ferris_wheel_pear #DCE775 32x32 oval
        I mipmap/ic_ferris_wheel_strawberry #F8BBD0 32x32 oval
        I mipmap/ic_ferris_wheel_watermelon #A5D6A7 32x32 oval
        I mipmap/ic_slot_item_apple #EF9A9A 40x40 r6
        I mipmap/ic_slot_item_cherry #F06292 40x40 r6
        I mipmap/ic_slot_item_grape #CE93D8 40x40 r6
        I mipmap/ic_slot_item_mango #FFF59D 40x40 r6
        I mipmap/ic_slot_item_orange #FFCC80 40x40 r6
        I mipmap/ic_slot_item_pear #DCE775 40x40 r6
        I mipmap/ic_slot_item_strawberry #F8BBD0 40x40 r6
        I mipmap/ic_slot_item_watermelon #A5D6A7 40x40 r6
        I mipmap/ic_flag_auth_owner #FFA000 16x16 r3
        I mipmap/ic_flag_auth_manager #42A5F5 16x16 r3
        I mipmap/ic_flag_auth_member #66BB6A 16x16 r3
        I mipmap/ic_flag_pretty_account #AB47BC 16x16 r3
        I mipmap/ic_home_01 #FFA000 14x14 oval
        I mipmap/ic_home_02 #42A5F5 14x14 oval
        I mipmap/ic_home_03 #66BB6A 14x14 oval
        I mipmap/ic_integral_def #CFD8DC 40x40 oval
        W mipmap/ic_invite_friend_menu #B2DFDB 64x24 r4 "Records"
        I mipmap/ic_layout_pk_bg #FFCDD2 320x120 rect
        I mipmap/ic_layout_pk_bg_room #C5CAE9 320x120 rect
        B mipmap/ic_lucky_box_panel_frame_1 #FFD54F - r12
        B mipmap/ic_lucky_box_panel_frame_2 #FFECB3 - r12
        W mipmap/ic_menu_pk_rank #FFE0B2 48x24 r4 "Rank"
        I mipmap/ic_nice_num #FF7043 16x16 r3
        W mipmap/ic_pan_open #C8E6C9 80x32 r6 "Start"
        W mipmap/ic_pan_play #BBDEFB 80x32 r6 "Join"
        W mipmap/ic_pan_playing #E0E0E0 80x32 r6 "Playing"
        I mipmap/ic_pk_layout_avatar_wait #B0BEC5 40x40 oval
        I mipmap/ic_placeholder #E0E0E0 48x48 rect
        W mipmap/ic_question_black #CFD8DC 48x24 r4 "Rules"
        W mipmap/ic_recharge_detail #C5CAE9 48x24 r4 "Bills"
        I mipmap/ic_red_wallet_receive_bg2 #FFCDD2 240x160 r12
        I mipmap/ic_room_more_clear_msg #91F2F2 32x32 r6
        I mipmap/ic_room_more_lock #919FF2 32x32 r6
        I mipmap/ic_room_more_msg #D691F2 32x32 r6
        I mipmap/ic_room_more_music #F291BA 32x32 r6
        I mipmap/ic_room_more_setting #F2BA91 32x32 r6
        I mipmap/ic_room_more_store #D6F291 32x32 r6
        I mipmap/ic_room_more_theme #91F29F 32x32 r6
        I mipmap/ic_room_null #80CBC4 20x20 oval
        I mipmap/ic_statuts_2 #BCAAA4 20x20 r3
        I mipmap/ic_statuts_3 #EF9A9A 20x20 oval
        I mipmap/ic_seat1 #B5F794 40x40 r6
        I mipmap/ic_seat2 #94F7EA 40x40 r6
        I mipmap/ic_seat3 #9B94F7 40x40 r6
        I mipmap/ic_seat4 #F794DC 40x40 r6
        I mipmap/ic_seat5 #F7C294 40x40 r6
        I mipmap/ic_store_stealth_access #F2A085 48x48 r8
        I mipmap/ic_store_ride #D6F285 48x48 r8
        I mipmap/ic_store_avatar_frame #85F2A0 48x48 r8
        I mipmap/ic_store_theme #85D6F2 48x48 r8
        I mipmap/ic_store_room_lock #A085F2 48x48 r8
        I mipmap/ic_store_chat_bubble #F285D6 48x48 r8
        I mipmap/ic_svip_level_1 #D7A27A 24x14 r4
        I mipmap/ic_svip_level_2 #B0BEC5 24x14 r4
        I mipmap/ic_svip_level_3 #FFD54F 24x14 r4
        I mipmap/ic_svip_level_4 #BA68C8 24x14 r4
        I mipmap/ic_svip_level_5 #EF5350 24x14 r4
        I mipmap/ic_treasure_chest_rank_1 #FFD54F 20x20 oval
        I mipmap/ic_treasure_chest_rank_2 #B0BEC5 20x20 oval
        I mipmap/ic_treasure_chest_rank_3 #D7A27A 20x20 oval
        I mipmap/ic_treasure_chest_rocket_start #A5D6A7 48x24 r12
        I mipmap/ic_treasure_chest_rocket_center #FFAB91 48x24 r12
        I mipmap/ic_treasure_chest_rocket_top_start #FFE082 48x24 r12
        I mipmap/ic_treasure_chest_rocket_top_center #90CAF9 48x24 r12
        I mipmap/ic_treasure_chest_rocket_top_end #CE93D8 48x24 r12
        I mipmap/ic_user_detail_add_friend #66BB6A 18x18 oval
        I mipmap/ic_user_detail_chat #42A5F5 18x18 oval
        """;

    /**
     * No arguments are read, and every path is relative to the working directory, so running from
     * elsewhere targets a different src/main/res or fails where its folders do not exist.
     */
    public static void main(String[] args) throws Exception {
        File res = new File("src/main/res");
        // The compiler removes the text block's common indentation, and split drops trailing empty
        // strings, so each element is one table line.
        for (String line : ART.strip().split("\n")) {
            // The limit of 6 keeps everything after the form in f[5], so a stroke and a quoted
            // word would arrive together. For example, "B drawable/corners0_stroke1gray #FAFAFA -
            // rect s#9E9E9E" gives f = {B, drawable/corners0_stroke1gray, #FAFAFA, -, rect,
            // s#9E9E9E}.
            String[] f = line.strip().split(" ", 6);
            // A line with fewer than five fields throws ArrayIndexOutOfBoundsException here, which
            // ends the run.
            String kind = f[0], path = f[1], form = f[4];
            // Drops the # and reads the six hex digits as 0xRRGGBB with no alpha, so #D5D5D5
            // becomes 0xD5D5D5. Only image() uses this int; shape() gets the text f[2] unchanged.
            int color = Integer.parseInt(f[2].substring(1), 16);
            // "48x24" gives w 48 and h 24, and "-" gives 0 for both, which shape() reads as no
            // size element. A P or W line with "-" would reach new BufferedImage(0, 0, ...), which
            // throws IllegalArgumentException.
            int w = f[3].equals("-") ? 0 : Integer.parseInt(f[3].split("x")[0]);
            int h = f[3].equals("-") ? 0 : Integer.parseInt(f[3].split("x")[1]);
            String rest = f.length > 5 ? f[5] : "";
            // substring(1, 8) keeps the # and the six digits after the s, so "s#9E9E9E" yields
            // "#9E9E9E". The stroke must open the rest, because startsWith checks from position 0.
            String stroke = rest.startsWith("s#") ? rest.substring(1, 8) : null;
            // The word is the text between the first and the last double quote, so "+Photo" yields
            // +Photo, and a word may contain spaces.
            String word = rest.contains("\"") ? rest.substring(rest.indexOf('"') + 1, rest.lastIndexOf('"')) : null;
            // Both possible files are named here, so the branch below can write one and delete the
            // other.
            File png = new File(res, path + ".png"), xml = new File(res, path + ".xml");
            if (kind.equals("B") || kind.equals("I")) {
                // deleteIfExists does nothing when there is no PNG, so a first run and a rerun
                // behave alike.
                Files.deleteIfExists(png.toPath());
                // writeString replaces any existing XML but needs the folder to exist; otherwise
                // it throws NoSuchFileException.
                Files.writeString(xml.toPath(), shape(f[2], form, stroke, w, h));
            } else {
                Files.deleteIfExists(xml.toPath());
                // ImageIO.write replaces an existing PNG. Folders without a density qualifier
                // count as mdpi, so a 40x40 PNG shows at 40dp and is scaled up on denser screens.
                ImageIO.write(image(color, w, h, form, word), "png", png);
            }
        }
    }

    /** An XML shape: its colour, form, stroke and (for an image) its size. */
    static String shape(String color, String form, String stroke, int w, int h) {
        // android:shape is oval only for the form "oval"; rect, rN and tN all make rectangles
        // whose corners come from the checks below. The colour text goes into the XML unchanged,
        // so it must be a colour Android can parse, such as #D5D5D5.
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n")
            .append("<shape xmlns:android=\"http://schemas.android.com/apk/res/android\" android:shape=\"")
            .append(form.equals("oval") ? "oval" : "rectangle").append("\">\n")
            .append("    <solid android:color=\"").append(color).append("\" />\n");
        // "rect" does not match r\d+ because letters follow the r, so it gets no corners, while
        // "r20" writes a 20dp radius on all four corners.
        if (form.matches("r\\d+")) s.append("    <corners android:radius=\"").append(form.substring(1)).append("dp\" />\n");
        // tN rounds only the top two corners, so "t14" gives 14dp at the top and square corners at
        // the bottom.
        if (form.startsWith("t")) s.append("    <corners android:topLeftRadius=\"").append(form.substring(1))
            .append("dp\" android:topRightRadius=\"").append(form.substring(1)).append("dp\" />\n");
        // The stroke is always 1dp wide; only its colour comes from the line.
        if (stroke != null) s.append("    <stroke android:width=\"1dp\" android:color=\"").append(stroke).append("\" />\n");
        if (w > 0) s.append("    <size android:width=\"").append(w).append("dp\" android:height=\"").append(h).append("dp\" />\n");
        return s.append("</shape>\n").toString();
    }

    /** A PNG of one filled form, with the word centred on it in black or white, whichever reads on the colour. */
    static BufferedImage image(int color, int w, int h, String form, String word) {
        // A TYPE_INT_ARGB image starts fully transparent, so the area outside an oval or rounded
        // rectangle stays transparent in the PNG.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Smooths the edges of ovals and rounded corners, and the next hint does the same for the
        // letters.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Color(int) ignores the bits above 24, so the fill is always opaque.
        g.setColor(new Color(color));
        // fillRoundRect takes the corner arc's width and height, which are the corner diameter, so
        // rN is doubled: r6 gives arcs of 12 px, a 6 px radius. Any other form, including tN,
        // fills the whole rectangle.
        if (form.equals("oval")) g.fillOval(0, 0, w, h);
        else if (form.matches("r\\d+")) g.fillRoundRect(0, 0, w, h, 2 * Integer.parseInt(form.substring(1)), 2 * Integer.parseInt(form.substring(1)));
        else g.fillRect(0, 0, w, h);
        if (word != null) {
            Color c = new Color(color);
            // A weighted brightness on a 0–255 scale. #E0E0E0 gives 224, which is above 150, so
            // the word is drawn in dark grey; colours at or below 150 get white text.
            double luminance = 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue();
            g.setColor(luminance > 150 ? new Color(0x212121) : Color.WHITE);
            // The first font size tried is three fifths of the height, using integer division: 24
            // px gives 14, 32 gives 19 and 64 gives 38.
            int size = h * 3 / 5;
            FontMetrics m;
            // Each pass sets the font and then lowers size, so the loop tries 14, 13, 12 and so
            // on. It stops once the word fits within w - 4 (a 2 px margin each side) or size has
            // fallen to 6, so the smallest font used is 7. A word still too wide at 7 keeps that
            // font and is cut off at both edges.
            do {
                // If this font family is not installed, Java substitutes its default logical font,
                // so text widths and output can differ between machines.
                g.setFont(new Font("DejaVu Sans", Font.BOLD, size--));
                m = g.getFontMetrics();
            } while (m.stringWidth(word) > w - 4 && size > 6);
            // x centres the measured width and goes negative when the word is wider than the
            // image. y places the line box (h - height) / 2 from the top and adds the ascent to
            // reach the baseline, which centres the text vertically.
            g.drawString(word, (w - m.stringWidth(word)) / 2, (h - m.getHeight()) / 2 + m.getAscent());
        }
        // Releases the Graphics2D before returning; the image itself stays usable.
        g.dispose();
        return image;
    }
}
