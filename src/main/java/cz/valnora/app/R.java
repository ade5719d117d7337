package cz.valnora.app;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_launcher = 0x7f070072;
        public static int ic_launcher_foreground = 0x7f070073;
        public static int logo_4camping = 0x7f070074;
        public static int logo_a3sport = 0x7f070075;
        public static int logo_action = 0x7f070076;
        public static int logo_adidas = 0x7f070077;
        public static int logo_albert = 0x7f070078;
        public static int logo_albi = 0x7f070079;
        public static int logo_alza = 0x7f07007a;
        public static int logo_asko = 0x7f07007b;
        public static int logo_autokelly = 0x7f07007c;
        public static int logo_bambule = 0x7f07007d;
        public static int logo_bata = 0x7f07007e;
        public static int logo_bauhaus = 0x7f07007f;
        public static int logo_baumax = 0x7f070080;
        public static int logo_benu = 0x7f070081;
        public static int logo_benzina = 0x7f070082;
        public static int logo_biedronka = 0x7f070083;
        public static int logo_billa = 0x7f070084;
        public static int logo_burgerking = 0x7f070085;
        public static int logo_ca = 0x7f070086;
        public static int logo_ccc = 0x7f070087;
        public static int logo_ceskedrahy = 0x7f070088;
        public static int logo_cinemacity = 0x7f070089;
        public static int logo_cinestar = 0x7f07008a;
        public static int logo_coop = 0x7f07008b;
        public static int logo_costacoffee = 0x7f07008c;
        public static int logo_cropp = 0x7f07008d;
        public static int logo_datart = 0x7f07008e;
        public static int logo_decathlon = 0x7f07008f;
        public static int logo_deichmann = 0x7f070090;
        public static int logo_dek = 0x7f070091;
        public static int logo_dm = 0x7f070092;
        public static int logo_douglas = 0x7f070093;
        public static int logo_dracik = 0x7f070094;
        public static int logo_drmax = 0x7f070095;
        public static int logo_emotionpark = 0x7f070096;
        public static int logo_enapo = 0x7f070097;
        public static int logo_euc_klinika = 0x7f070098;
        public static int logo_euronics = 0x7f070099;
        public static int logo_eurooil = 0x7f07009a;
        public static int logo_flixbus = 0x7f07009b;
        public static int logo_flop = 0x7f07009c;
        public static int logo_gate = 0x7f07009d;
        public static int logo_globus = 0x7f07009e;
        public static int logo_gopass = 0x7f07009f;
        public static int logo_grandoptical = 0x7f0700a0;
        public static int logo_halfprice = 0x7f0700a1;
        public static int logo_hervis = 0x7f0700a2;
        public static int logo_hm = 0x7f0700a3;
        public static int logo_hornbach = 0x7f0700a4;
        public static int logo_house = 0x7f0700a5;
        public static int logo_hruska = 0x7f0700a6;
        public static int logo_hudy = 0x7f0700a7;
        public static int logo_humanic = 0x7f0700a8;
        public static int logo_ikea = 0x7f0700a9;
        public static int logo_innogy = 0x7f0700aa;
        public static int logo_intersport = 0x7f0700ab;
        public static int logo_istore = 0x7f0700ac;
        public static int logo_jip = 0x7f0700ad;
        public static int logo_jysk = 0x7f0700ae;
        public static int logo_kaufland = 0x7f0700af;
        public static int logo_kfc = 0x7f0700b0;
        public static int logo_kik = 0x7f0700b1;
        public static int logo_kika = 0x7f0700b2;
        public static int logo_knihydobrovsky = 0x7f0700b3;
        public static int logo_kosik = 0x7f0700b4;
        public static int logo_leoexpress = 0x7f0700b5;
        public static int logo_leroymerlin = 0x7f0700b6;
        public static int logo_lidl = 0x7f0700b7;
        public static int logo_lindex = 0x7f0700b8;
        public static int logo_luxor = 0x7f0700b9;
        public static int logo_magistra = 0x7f0700ba;
        public static int logo_makro = 0x7f0700bb;
        public static int logo_marks_spencer = 0x7f0700bc;
        public static int logo_mcdonalds = 0x7f0700bd;
        public static int logo_moebelix = 0x7f0700be;
        public static int logo_mohito = 0x7f0700bf;
        public static int logo_moje_lekarna = 0x7f0700c0;
        public static int logo_mol = 0x7f0700c1;
        public static int logo_mountfield = 0x7f0700c2;
        public static int logo_newyorker = 0x7f0700c3;
        public static int logo_nike = 0x7f0700c4;
        public static int logo_norma = 0x7f0700c5;
        public static int logo_notino = 0x7f0700c6;
        public static int logo_obi = 0x7f0700c7;
        public static int logo_omv = 0x7f0700c8;
        public static int logo_orlen = 0x7f0700c9;
        public static int logo_penny = 0x7f0700ca;
        public static int logo_pepco = 0x7f0700cb;
        public static int logo_petcenter = 0x7f0700cc;
        public static int logo_pilulka = 0x7f0700cd;
        public static int logo_planeo = 0x7f0700ce;
        public static int logo_regiojet = 0x7f0700cf;
        public static int logo_reserved = 0x7f0700d0;
        public static int logo_robinoil = 0x7f0700d1;
        public static int logo_rockpoint = 0x7f0700d2;
        public static int logo_rohlik = 0x7f0700d3;
        public static int logo_rossmann = 0x7f0700d4;
        public static int logo_salomon = 0x7f0700d5;
        public static int logo_sconto = 0x7f0700d6;
        public static int logo_sephora = 0x7f0700d7;
        public static int logo_shell = 0x7f0700d8;
        public static int logo_sinsay = 0x7f0700d9;
        public static int logo_sparkys = 0x7f0700da;
        public static int logo_sportisimo = 0x7f0700db;
        public static int logo_starbucks = 0x7f0700dc;
        public static int logo_stoklasa = 0x7f0700dd;
        public static int logo_subway = 0x7f0700de;
        public static int logo_superzoo = 0x7f0700df;
        public static int logo_takko = 0x7f0700e0;
        public static int logo_tchibo = 0x7f0700e1;
        public static int logo_terno = 0x7f0700e2;
        public static int logo_tesco = 0x7f0700e3;
        public static int logo_tescoma = 0x7f0700e4;
        public static int logo_teta = 0x7f0700e5;
        public static int logo_tsbohemia = 0x7f0700e6;
        public static int logo_ugo = 0x7f0700e7;
        public static int logo_unihobby = 0x7f0700e8;
        public static int logo_xxxlutz = 0x7f0700e9;
        public static int logo_yvesrocher = 0x7f0700ea;
        public static int logo_zabka = 0x7f0700eb;

        private drawable() {}
    }

    public static final class string {
        public static int app_name = 0x7f0c001c;

        private string() {}
    }

    public static final class style {
        public static int Theme_Valnora = 0x7f0d010f;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 0x7f0f0000;

        private xml() {}
    }
}
