package com.tencent.rtmp.liteavsdk;

/**
 * R文件代码
 */
public final class R {
    public final static class id {
        public static final int fill = 2131296611;
        public static final int none = 2131297256;

        private id() {
        }
    }

    public static final class string {
        public static final int N_A = 2131820544;
        public static final int TrackType_audio = 2131820548;
        public static final int TrackType_metadata = 2131820549;
        public static final int TrackType_subtitle = 2131820550;
        public static final int TrackType_timedtext = 2131820551;
        public static final int TrackType_unknown = 2131820552;
        public static final int TrackType_video = 2131820553;
        public static final int VideoView_ar_16_9_fit_parent = 2131820555;
        public static final int VideoView_ar_4_3_fit_parent = 2131820556;
        public static final int VideoView_ar_aspect_fill_parent = 2131820557;
        public static final int VideoView_ar_aspect_fit_parent = 2131820558;
        public static final int VideoView_ar_aspect_wrap_content = 2131820559;
        public static final int VideoView_ar_match_parent = 2131820560;
        public static final int VideoView_error_button = 2131820561;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131820562;
        public static final int VideoView_error_text_unknown = 2131820563;
        public static final int VideoView_player_AndroidMediaPlayer = 2131820564;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131820565;
        public static final int VideoView_player_IjkMediaPlayer = 2131820566;
        public static final int VideoView_player_none = 2131820567;
        public static final int VideoView_render_none = 2131820568;
        public static final int VideoView_render_surface_view = 2131820569;
        public static final int VideoView_render_texture_view = 2131820570;
        public static final int a_cache = 2131820571;
        public static final int app_name = 2131820646;
        public static final int bit_rate = 2131820705;
        public static final int close = 2131820755;
        public static final int exit = 2131820898;
        public static final int fps = 2131820944;
        public static final int ijkplayer_dummy = 2131821022;
        public static final int load_cost = 2131821085;
        public static final int media_information = 2131821150;
        public static final int mi__selected_audio_track = 2131821160;
        public static final int mi__selected_subtitle_track = 2131821161;
        public static final int mi__selected_video_track = 2131821162;
        public static final int mi_bit_rate = 2131821163;
        public static final int mi_channels = 2131821164;
        public static final int mi_codec = 2131821165;
        public static final int mi_frame_rate = 2131821166;
        public static final int mi_language = 2131821167;
        public static final int mi_length = 2131821168;
        public static final int mi_media = 2131821169;
        public static final int mi_pixel_format = 2131821170;
        public static final int mi_player = 2131821171;
        public static final int mi_profile_level = 2131821172;
        public static final int mi_resolution = 2131821173;
        public static final int mi_sample_rate = 2131821174;
        public static final int mi_stream_fmt1 = 2131821175;
        public static final int mi_type = 2131821176;
        public static final int recent = 2131821352;
        public static final int sample = 2131821450;
        public static final int seek_cost = 2131821460;
        public static final int seek_load_cost = 2131821461;
        public static final int settings = 2131821477;
        public static final int show_info = 2131821480;
        public static final int tcp_speed = 2131821553;
        public static final int toggle_player = 2131821570;
        public static final int toggle_ratio = 2131821571;
        public static final int toggle_render = 2131821572;
        public static final int tracks = 2131821581;
        public static final int v_cache = 2131821625;
        public static final int vdec = 2131821626;

        private string() {
        }
    }

    private R() {
    }
}
