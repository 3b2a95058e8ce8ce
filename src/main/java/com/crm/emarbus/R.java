package com.crm.emarbus;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int blue_300 = 2131034146;
        public static int blue_400 = 2131034147;
        public static int blue_500 = 2131034148;
        public static int blue_600 = 2131034149;
        public static int blue_700 = 2131034150;
        public static int blue_800 = 2131034151;
        public static int blue_900 = 2131034152;
        public static int cian_300 = 2131034167;
        public static int cian_400 = 2131034168;
        public static int cian_500 = 2131034169;
        public static int cian_600 = 2131034170;
        public static int cian_700 = 2131034171;
        public static int cian_800 = 2131034172;
        public static int cian_900 = 2131034173;
        public static int white = 2131035085;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int nav_header_height = 2131100658;
        public static int nav_header_vertical_spacing = 2131100659;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int back_cap = 2131165306;
        public static int back_details = 2131165307;
        public static int back_group_selection = 2131165308;
        public static int back_icon_selection = 2131165309;
        public static int bkg_gray_transparency = 2131165310;
        public static int bkg_list_recycler = 2131165311;
        public static int ic_black_cross = 2131165351;
        public static int ic_black_map = 2131165352;
        public static int ic_black_share_location = 2131165353;
        public static int ic_launcher_background = 2131165365;
        public static int ic_launcher_foreground = 2131165366;
        public static int ic_marcador_base_inf_1 = 2131165370;
        public static int ic_marcador_base_inf_2 = 2131165371;
        public static int ic_marcador_base_main = 2131165372;
        public static int ic_marcador_base_sup_1 = 2131165373;
        public static int ic_marcador_base_sup_2 = 2131165374;
        public static int ic_marcador_question_inf_1 = 2131165375;
        public static int ic_marcador_question_inf_2 = 2131165376;
        public static int ic_marcador_question_medio = 2131165377;
        public static int ic_marcador_question_sup_1 = 2131165378;
        public static int ic_marcador_question_sup_2 = 2131165379;
        public static int ic_number = 2131165389;
        public static int ic_qr_code_scanner = 2131165390;
        public static int ic_timeline = 2131165392;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_settings = 2131230788;
        public static int app_bar_main = 2131230807;
        public static int barcodeRawValue = 2131230819;
        public static int btnCode = 2131230832;
        public static int button = 2131230838;
        public static int button2 = 2131230839;
        public static int chipCode = 2131230855;
        public static int code_to_map = 2131230863;
        public static int code_to_qr = 2131230864;
        public static int drawer_layout = 2131230914;
        public static int etCode = 2131230931;
        public static int fab = 2131230935;
        public static int fab1 = 2131230936;
        public static int fab2 = 2131230937;
        public static int fab3 = 2131230938;
        public static int fab4 = 2131230939;
        public static int fab5 = 2131230940;
        public static int fabToQrFragment = 2131230941;
        public static int footer_spacer_1 = 2131230958;
        public static int graphic_overlay = 2131230968;
        public static int guideline = 2131230972;
        public static int guideline3 = 2131230973;
        public static int imageView = 2131230993;
        public static int imageView3 = 2131230994;
        public static int info_layout = 2131230999;
        public static int label = 2131231008;
        public static int layout_eula = 2131231011;
        public static int layout_wait = 2131231012;
        public static int linearLayout = 2131231020;
        public static int main = 2131231026;
        public static int map = 2131231027;
        public static int mobile_navigation = 2131231056;
        public static int nav_code = 2131231087;
        public static int nav_host_fragment_content_main = 2131231090;
        public static int nav_main_control = 2131231091;
        public static int nav_map = 2131231092;
        public static int nav_markers = 2131231093;
        public static int nav_previous_markers = 2131231094;
        public static int nav_qr_scanner = 2131231095;
        public static int nav_view = 2131231096;
        public static int preview_view = 2131231161;
        public static int progressBar = 2131231162;
        public static int progressBar3 = 2131231163;
        public static int qr_to_code = 2131231166;
        public static int qr_to_main = 2131231167;
        public static int recPrincipal = 2131231170;
        public static int refreshLayout = 2131231173;
        public static int resultContainer = 2131231175;
        public static int scannerTopLayout = 2131231189;
        public static int scrollView2 = 2131231195;
        public static int signal_layout = 2131231218;
        public static int tableLayout1 = 2131231257;
        public static int tableRow1 = 2131231258;
        public static int tableRow2 = 2131231259;
        public static int textView = 2131231280;
        public static int textView6 = 2131231281;
        public static int toolbar = 2131231296;
        public static int top_layout = 2131231300;
        public static int tv1_0 = 2131231313;
        public static int tv1_1 = 2131231314;
        public static int tv1_2 = 2131231315;
        public static int tv1_3 = 2131231316;
        public static int tv1_4 = 2131231317;
        public static int tv1_5 = 2131231318;
        public static int tv1_horas = 2131231319;
        public static int tv2_0 = 2131231320;
        public static int tv2_1 = 2131231321;
        public static int tv2_2 = 2131231322;
        public static int tv2_3 = 2131231323;
        public static int tv2_4 = 2131231324;
        public static int tv2_5 = 2131231325;
        public static int tv2_horas = 2131231326;
        public static int tvAsaBus = 2131231327;
        public static int tvAsaBus2 = 2131231328;
        public static int tvDetalles = 2131231329;
        public static int tvFecProgramada = 2131231330;
        public static int tvFrecuencia = 2131231331;
        public static int tvHorProgramada = 2131231332;
        public static int tvHora = 2131231333;
        public static int tvInfNumero = 2131231334;
        public static int tvMaxNumero = 2131231335;
        public static int tvMedNumero = 2131231336;
        public static int tvMinNumero = 2131231337;
        public static int tvNoData = 2131231338;
        public static int tvNumPunto = 2131231339;
        public static int tvNumero = 2131231340;
        public static int tvPlaca = 2131231341;
        public static int tvPlate = 2131231342;
        public static int tvRuta = 2131231343;
        public static int tvSupNumero = 2131231344;
        public static int tvThankU = 2131231345;
        public static int tvTxtFecha = 2131231346;
        public static int tvTxtProgramada = 2131231347;
        public static int tvWelcome = 2131231348;
        public static int tvWelcome2 = 2131231349;
        public static int view = 2131231357;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_init = 2131427356;
        public static int activity_main = 2131427357;
        public static int content_main = 2131427359;
        public static int fragment_code = 2131427377;
        public static int fragment_map = 2131427378;
        public static int fragment_markers = 2131427379;
        public static int fragment_previous_markers = 2131427380;
        public static int fragment_qr_scanner = 2131427381;
        public static int fragment_search = 2131427382;
        public static int header_nav_main = 2131427383;
        public static int recycler_item_consulta = 2131427462;
        public static int toolbar_main = 2131427467;

        private layout() {
        }
    }

    public static final class menu {
        public static int dropdown_items = 2131558400;
        public static int navigation_items = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int navigation_fragments = 2131689472;

        private navigation() {
        }
    }

    public static final class raw {
        public static int salida_1 = 2131820544;
        public static int salida_2 = 2131820545;
        public static int salida_3 = 2131820546;
        public static int salida_4 = 2131820547;
        public static int salida_5 = 2131820548;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886110;
        public static int def_actual_vehicle = 2131886164;
        public static int def_counter = 2131886165;
        public static int def_date = 2131886166;
        public static int def_general_value = 2131886167;
        public static int def_hour = 2131886168;
        public static int def_letters = 2131886169;
        public static int def_no_hour = 2131886170;
        public static int def_no_vehicle = 2131886171;
        public static int def_profile_desc = 2131886172;
        public static int def_profile_subtitle = 2131886173;
        public static int def_profile_title = 2131886174;
        public static int def_programmed_date = 2131886175;
        public static int def_programmed_hour = 2131886176;
        public static int def_vehicle_plate = 2131886177;
        public static int desc_change_mode = 2131886180;
        public static int desc_unit_numbers = 2131886181;
        public static int menu_additional_options = 2131886310;
        public static int menu_main_control = 2131886311;
        public static int menu_map = 2131886312;
        public static int menu_markers = 2131886313;
        public static int menu_my_account = 2131886314;
        public static int menu_previous_markers = 2131886315;
        public static int menu_qr_scan = 2131886316;
        public static int msg_button_code = 2131886317;
        public static int msg_code = 2131886318;
        public static int msg_correct_qr = 2131886319;
        public static int msg_deny_permissions = 2131886320;
        public static int msg_departure_hour = 2131886321;
        public static int msg_detalles = 2131886322;
        public static int msg_enter_code = 2131886323;
        public static int msg_front_unit = 2131886324;
        public static int msg_front_unit_2 = 2131886325;
        public static int msg_grant_permissions = 2131886326;
        public static int msg_inmediatly_departure = 2131886327;
        public static int msg_invalid_qr = 2131886328;
        public static int msg_last_update = 2131886329;
        public static int msg_loading = 2131886330;
        public static int msg_location_disabled = 2131886331;
        public static int msg_markers = 2131886332;
        public static int msg_no_data = 2131886333;
        public static int msg_plate = 2131886334;
        public static int msg_press_to_scan = 2131886335;
        public static int msg_rear_unit = 2131886336;
        public static int msg_rear_unit_2 = 2131886337;
        public static int msg_select_group = 2131886338;
        public static int msg_selected_unit = 2131886339;
        public static int msg_title_vehicle = 2131886340;
        public static int msg_welcome = 2131886341;
        public static int msg_welcome_complete = 2131886342;
        public static int opt_settings = 2131886418;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_EmarBus = 2131952272;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
