package com.dornetor;

public final class R {
    public static final class anim {
        public static final int marqueetext=0x7f040000;
        public static final int move=0x7f040001;
        public static final int raisecards=0x7f040002;
        public static final int testani=0x7f040003;
    }
    public static final class attr {
        /** Ad background color. */
        public static final int backgroundColor=0x7f010000;
        /** Ad primary text color. */
        public static final int primaryTextColor=0x7f010001;
        /** Ad secondary text color. */
        public static final int secondaryTextColor=0x7f010002;
        /** Keywords for the ad. */
        public static final int keywords=0x7f010003;
        /** Interval between ad refreshes. */
        public static final int refreshInterval=0x7f010004;
    }
    public static final class drawable {
        public static final int backwardarrow=0x7f020000;
        public static final int bigglowspades=0x7f020001;
        public static final int chatdialogbig=0x7f020002;
        public static final int chatdialogsmall=0x7f020003;
        public static final int checkedbrown=0x7f020004;
        public static final int choice=0x7f020005;
        public static final int choosebidbg=0x7f020006;
        public static final int club_ace=0x7f020007;
        public static final int club_eight=0x7f020008;
        public static final int club_five=0x7f020009;
        public static final int club_four=0x7f02000a;
        public static final int club_jack=0x7f02000b;
        public static final int club_king=0x7f02000c;
        public static final int club_nine=0x7f02000d;
        public static final int club_queen=0x7f02000e;
        public static final int club_seven=0x7f02000f;
        public static final int club_six=0x7f020010;
        public static final int club_ten=0x7f020011;
        public static final int club_three=0x7f020012;
        public static final int club_two=0x7f020013;
        public static final int diamond_ace=0x7f020014;
        public static final int diamond_eight=0x7f020015;
        public static final int diamond_five=0x7f020016;
        public static final int diamond_four=0x7f020017;
        public static final int diamond_jack=0x7f020018;
        public static final int diamond_king=0x7f020019;
        public static final int diamond_nine=0x7f02001a;
        public static final int diamond_queen=0x7f02001b;
        public static final int diamond_seven=0x7f02001c;
        public static final int diamond_six=0x7f02001d;
        public static final int diamond_ten=0x7f02001e;
        public static final int diamond_three=0x7f02001f;
        public static final int diamond_two=0x7f020020;
        public static final int forwardarrow=0x7f020021;
        public static final int freeglowspades=0x7f020022;
        public static final int glowbackwardarrow=0x7f020023;
        public static final int glowblindnil=0x7f020024;
        public static final int glowforwardarrow=0x7f020025;
        public static final int glowmapbutton=0x7f020026;
        public static final int glownext=0x7f020027;
        public static final int glowprevious=0x7f020028;
        public static final int glowshowcards=0x7f020029;
        public static final int glowspades=0x7f02002a;
        public static final int glowwoodbutton=0x7f02002b;
        public static final int glowwoodbutton2=0x7f02002c;
        public static final int handle=0x7f02002d;
        public static final int heart_ace=0x7f02002e;
        public static final int heart_eight=0x7f02002f;
        public static final int heart_five=0x7f020030;
        public static final int heart_four=0x7f020031;
        public static final int heart_jack=0x7f020032;
        public static final int heart_king=0x7f020033;
        public static final int heart_nine=0x7f020034;
        public static final int heart_queen=0x7f020035;
        public static final int heart_seven=0x7f020036;
        public static final int heart_six=0x7f020037;
        public static final int heart_ten=0x7f020038;
        public static final int heart_ten_old=0x7f020039;
        public static final int heart_three=0x7f02003a;
        public static final int heart_two=0x7f02003b;
        public static final int icon=0x7f02003c;
        public static final int intro=0x7f02003d;
        public static final int mediumfreeglowspades=0x7f02003e;
        public static final int mediumglowspades=0x7f02003f;
        public static final int normalblindnil=0x7f020040;
        public static final int normalmapbutton=0x7f020041;
        public static final int normalnext=0x7f020042;
        public static final int normalprevious=0x7f020043;
        public static final int normalshowcards=0x7f020044;
        public static final int normalspades=0x7f020045;
        public static final int normalwoodbutton=0x7f020046;
        public static final int pirateblind=0x7f020047;
        public static final int piratestriped=0x7f020048;
        public static final int placebidbg=0x7f020049;
        public static final int rope=0x7f02004a;
        public static final int sailorblack=0x7f02004b;
        public static final int sailorgirl=0x7f02004c;
        public static final int scroll=0x7f02004d;
        public static final int scrollhorizontal=0x7f02004e;
        public static final int scrollsmall=0x7f02004f;
        public static final int sheet=0x7f020050;
        public static final int sheet2=0x7f020051;
        public static final int sheetsmall=0x7f020052;
        public static final int shipbackh=0x7f020053;
        public static final int shipbackv=0x7f020054;
        public static final int shipthemerealbg=0x7f020055;
        public static final int spade_ace=0x7f020056;
        public static final int spade_eight=0x7f020057;
        public static final int spade_five=0x7f020058;
        public static final int spade_four=0x7f020059;
        public static final int spade_jack=0x7f02005a;
        public static final int spade_king=0x7f02005b;
        public static final int spade_nine=0x7f02005c;
        public static final int spade_queen=0x7f02005d;
        public static final int spade_seven=0x7f02005e;
        public static final int spade_six=0x7f02005f;
        public static final int spade_ten=0x7f020060;
        public static final int spade_three=0x7f020061;
        public static final int spade_two=0x7f020062;
        public static final int statushandle=0x7f020063;
        public static final int statushandle2=0x7f020064;
        public static final int statushandlebutton=0x7f020065;
        public static final int statushandlefull=0x7f020066;
        public static final int statusoverlay=0x7f020067;
        public static final int statusoverlay2=0x7f020068;
        public static final int timeleft=0x7f020069;
        public static final int transparent=0x7f02006a;
        public static final int uncheckedbrown=0x7f02006b;
    }
    public static final class id {
        public static final int aboutbutton=0x7f080042;
        public static final int aboutpopup=0x7f080000;
        public static final int aboutspades=0x7f080041;
        public static final int accept=0x7f080045;
        public static final int ad=0x7f080049;
        public static final int addasfriend=0x7f080090;
        public static final int adminbutton=0x7f080052;
        public static final int adminmessage=0x7f080005;
        public static final int adminpopup=0x7f080003;
        public static final int adminsendbutton=0x7f080006;
        public static final int admintitle=0x7f080004;
        public static final int aibutton=0x7f08004f;
        public static final int aibuttonspades=0x7f08004e;
        public static final int aicheckbox=0x7f0800e8;
        public static final int bidokbutton=0x7f08002d;
        public static final int blindnil=0x7f080007;
        public static final int blindnilbutton=0x7f080008;
        public static final int cancel=0x7f080092;
        public static final int cancelbutton=0x7f080058;
        public static final int card1=0x7f080074;
        public static final int card2=0x7f080071;
        public static final int card3=0x7f080072;
        public static final int card4=0x7f080073;
        public static final int cardsThrown=0x7f080070;
        public static final int chatbutton=0x7f080010;
        public static final int chatbuttonspades=0x7f080050;
        public static final int chatinvite=0x7f08008e;
        public static final int chatmessage=0x7f080023;
        public static final int chatwindow=0x7f080020;
        public static final int chatwindow2=0x7f0800b3;
        public static final int closebutton=0x7f080028;
        public static final int closebutton2=0x7f08008b;
        public static final int content=0x7f0800a8;
        public static final int countdowntimer=0x7f0800be;
        public static final int customnumberpicker=0x7f080029;
        public static final int decrement=0x7f08002a;
        public static final int detailinstructionbutton=0x7f080047;
        public static final int detailinstructions=0x7f080048;
        public static final int edittextviews=0x7f080043;
        public static final int firstrow=0x7f08002f;
        public static final int friendlist=0x7f080026;
        public static final int gameend=0x7f080032;
        public static final int handle=0x7f0800a7;
        public static final int help=0x7f080039;
        public static final int increment=0x7f08002e;
        public static final int infookbutton=0x7f08009a;
        public static final int instructions=0x7f08003a;
        public static final int instructions2=0x7f0800b4;
        public static final int invitationpopup=0x7f080044;
        public static final int joingame2=0x7f0800b2;
        public static final int list=0x7f0800d0;
        public static final int login=0x7f08003c;
        public static final int loginbutton=0x7f08003e;
        public static final int logindate=0x7f0800ad;
        public static final int loginname=0x7f080055;
        public static final int loginnametext=0x7f080054;
        public static final int loginpassword=0x7f080057;
        public static final int loginpasswordtext=0x7f080056;
        public static final int loginpopup=0x7f080053;
        public static final int loginspades=0x7f08003d;
        public static final int mainchatwindow=0x7f080022;
        public static final int mainchatwindowscroll=0x7f080021;
        public static final int menu_option_chat=0x7f0800ec;
        public static final int menu_option_new_game=0x7f0800ed;
        public static final int menu_option_quit=0x7f0800ee;
        public static final int menu_option_sound=0x7f0800eb;
        public static final int middle=0x7f08002b;
        public static final int middlerow=0x7f080030;
        public static final int normalbutton=0x7f08004d;
        public static final int normalbuttonspades=0x7f08004c;
        public static final int okbutton=0x7f080002;
        public static final int onlineactivitydetails2=0x7f08008a;
        public static final int onlineactivitytext2=0x7f080089;
        public static final int opponent1bid=0x7f08005e;
        public static final int opponent1block=0x7f08005b;
        public static final int opponent1c1=0x7f080063;
        public static final int opponent1c10=0x7f08006c;
        public static final int opponent1c11=0x7f08006d;
        public static final int opponent1c12=0x7f08006e;
        public static final int opponent1c13=0x7f08006f;
        public static final int opponent1c2=0x7f080064;
        public static final int opponent1c3=0x7f080065;
        public static final int opponent1c4=0x7f080066;
        public static final int opponent1c5=0x7f080067;
        public static final int opponent1c6=0x7f080068;
        public static final int opponent1c7=0x7f080069;
        public static final int opponent1c8=0x7f08006a;
        public static final int opponent1c9=0x7f08006b;
        public static final int opponent1cardscontainer=0x7f080062;
        public static final int opponent1chat=0x7f080061;
        public static final int opponent1icon=0x7f08005d;
        public static final int opponent1name=0x7f08005c;
        public static final int opponent1progress=0x7f080060;
        public static final int opponent1won=0x7f08005f;
        public static final int opponent2bid=0x7f0800ba;
        public static final int opponent2c1=0x7f0800c0;
        public static final int opponent2c10=0x7f0800c9;
        public static final int opponent2c11=0x7f0800ca;
        public static final int opponent2c12=0x7f0800cb;
        public static final int opponent2c13=0x7f0800cc;
        public static final int opponent2c2=0x7f0800c1;
        public static final int opponent2c3=0x7f0800c2;
        public static final int opponent2c4=0x7f0800c3;
        public static final int opponent2c5=0x7f0800c4;
        public static final int opponent2c6=0x7f0800c5;
        public static final int opponent2c7=0x7f0800c6;
        public static final int opponent2c8=0x7f0800c7;
        public static final int opponent2c9=0x7f0800c8;
        public static final int opponent2cardscontainer=0x7f0800bf;
        public static final int opponent2chat=0x7f0800bd;
        public static final int opponent2icon=0x7f0800b9;
        public static final int opponent2name=0x7f0800b8;
        public static final int opponent2progress=0x7f0800bc;
        public static final int opponent2won=0x7f0800bb;
        public static final int opponent3bid=0x7f080085;
        public static final int opponent3c1=0x7f080076;
        public static final int opponent3c10=0x7f08007f;
        public static final int opponent3c11=0x7f080080;
        public static final int opponent3c12=0x7f080081;
        public static final int opponent3c13=0x7f080082;
        public static final int opponent3c2=0x7f080077;
        public static final int opponent3c3=0x7f080078;
        public static final int opponent3c4=0x7f080079;
        public static final int opponent3c5=0x7f08007a;
        public static final int opponent3c6=0x7f08007b;
        public static final int opponent3c7=0x7f08007c;
        public static final int opponent3c8=0x7f08007d;
        public static final int opponent3c9=0x7f08007e;
        public static final int opponent3cardscontainer=0x7f080075;
        public static final int opponent3chat=0x7f080088;
        public static final int opponent3icon=0x7f080084;
        public static final int opponent3name=0x7f080083;
        public static final int opponent3progress=0x7f080087;
        public static final int opponent3won=0x7f080086;
        public static final int option_chat_list=0x7f08001f;
        public static final int optionchoice=0x7f08008c;
        public static final int player1=0x7f0800d3;
        public static final int player1bid=0x7f08000c;
        public static final int player1c1=0x7f080012;
        public static final int player1c10=0x7f08001b;
        public static final int player1c11=0x7f08001c;
        public static final int player1c12=0x7f08001d;
        public static final int player1c13=0x7f08001e;
        public static final int player1c2=0x7f080013;
        public static final int player1c3=0x7f080014;
        public static final int player1c4=0x7f080015;
        public static final int player1c5=0x7f080016;
        public static final int player1c6=0x7f080017;
        public static final int player1c7=0x7f080018;
        public static final int player1c8=0x7f080019;
        public static final int player1c9=0x7f08001a;
        public static final int player1cardscontainer=0x7f080011;
        public static final int player1chat=0x7f08000f;
        public static final int player1icon=0x7f08000b;
        public static final int player1losecount=0x7f0800d5;
        public static final int player1name=0x7f08000a;
        public static final int player1progress=0x7f08000e;
        public static final int player1replacement=0x7f0800d2;
        public static final int player1wincount=0x7f0800d4;
        public static final int player1won=0x7f08000d;
        public static final int player2=0x7f0800d7;
        public static final int player2icon=0x7f0800d8;
        public static final int player2losecount=0x7f0800db;
        public static final int player2name=0x7f0800d9;
        public static final int player2replacement=0x7f0800d6;
        public static final int player2wincount=0x7f0800da;
        public static final int player3=0x7f0800dd;
        public static final int player3icon=0x7f0800de;
        public static final int player3losecount=0x7f0800e1;
        public static final int player3name=0x7f0800df;
        public static final int player3replacement=0x7f0800dc;
        public static final int player3wincount=0x7f0800e0;
        public static final int player4=0x7f0800e3;
        public static final int player4icon=0x7f0800e4;
        public static final int player4losecount=0x7f0800e7;
        public static final int player4name=0x7f0800e5;
        public static final int player4replacement=0x7f0800e2;
        public static final int player4wincount=0x7f0800e6;
        public static final int playericon=0x7f080035;
        public static final int playerinfo=0x7f080093;
        public static final int playerinfoicon=0x7f080095;
        public static final int playerinfolosecount=0x7f080097;
        public static final int playerinfoname=0x7f080094;
        public static final int playerinfopoints=0x7f080098;
        public static final int playerinforanking=0x7f080099;
        public static final int playerinfowincount=0x7f080096;
        public static final int playerlosecount=0x7f080037;
        public static final int playerwincount=0x7f080036;
        public static final int points=0x7f0800ac;
        public static final int privatebutton=0x7f08004b;
        public static final int privatebuttonspades=0x7f08004a;
        public static final int privatechatnotification=0x7f080051;
        public static final int privategameinvite=0x7f08008f;
        public static final int rank=0x7f0800aa;
        public static final int rankingdetails=0x7f0800b1;
        public static final int rankingnextarrow=0x7f0800af;
        public static final int rankingnote=0x7f0800a9;
        public static final int rankingpreviousarrow=0x7f0800ae;
        public static final int rankingtitle=0x7f0800b0;
        public static final int rankuserlist=0x7f08009b;
        public static final int registerbutton=0x7f080040;
        public static final int registeremail=0x7f08009e;
        public static final int registeremailtext=0x7f08009d;
        public static final int registername=0x7f0800a0;
        public static final int registernametext=0x7f08009f;
        public static final int registerpassword=0x7f0800a2;
        public static final int registerpasswordtext=0x7f0800a1;
        public static final int registerpopup=0x7f08009c;
        public static final int registerspades=0x7f08003f;
        public static final int reject=0x7f080046;
        public static final int removefriend=0x7f080091;
        public static final int resulttext1=0x7f080033;
        public static final int resulttext2=0x7f080034;
        public static final int retrievepasswordemail=0x7f0800a5;
        public static final int retrievepasswordemailtext=0x7f0800a4;
        public static final int retrievepasswordpopup=0x7f0800a3;
        public static final int sendbutton=0x7f080027;
        public static final int sheetbutton=0x7f080038;
        public static final int showcardsbutton=0x7f080009;
        public static final int showpasswordcheckbox=0x7f080059;
        public static final int showprofile=0x7f08008d;
        public static final int slidingdrawer=0x7f0800a6;
        public static final int submitbutton=0x7f08005a;
        public static final int tabhost=0x7f080024;
        public static final int teamonebags=0x7f0800b7;
        public static final int teamonename=0x7f0800b5;
        public static final int teamonescore=0x7f0800b6;
        public static final int teamtwobags=0x7f0800cf;
        public static final int teamtwoname=0x7f0800cd;
        public static final int teamtwoscore=0x7f0800ce;
        public static final int textview=0x7f08003b;
        public static final int thirdrow=0x7f080031;
        public static final int timepicker_input=0x7f08002c;
        public static final int title=0x7f080001;
        public static final int userlist=0x7f080025;
        public static final int username=0x7f0800ab;
        public static final int waitingroomhelpbutton=0x7f0800e9;
        public static final int waitingroomtitle=0x7f0800d1;
        public static final int welcome=0x7f0800ea;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int admin=0x7f030001;
        public static final int blindnil=0x7f030002;
        public static final int bottomrow=0x7f030003;
        public static final int chatlimitedwindow=0x7f030004;
        public static final int chatlist=0x7f030005;
        public static final int chatwindow=0x7f030006;
        public static final int customnumberpicker=0x7f030007;
        public static final int game=0x7f030008;
        public static final int gameend=0x7f030009;
        public static final int help=0x7f03000a;
        public static final int instructions=0x7f03000b;
        public static final int intro=0x7f03000c;
        public static final int invitatinpopup=0x7f03000d;
        public static final int joingame=0x7f03000e;
        public static final int login=0x7f03000f;
        public static final int middlerow=0x7f030010;
        public static final int onlineactivity=0x7f030011;
        public static final int optionchoices=0x7f030012;
        public static final int playerinfo=0x7f030013;
        public static final int rankuserlist=0x7f030014;
        public static final int register=0x7f030015;
        public static final int retrievepassword=0x7f030016;
        public static final int slidingdrawer=0x7f030017;
        public static final int slidingdrawerarchived=0x7f030018;
        public static final int tab=0x7f030019;
        public static final int toprow=0x7f03001a;
        public static final int userlist=0x7f03001b;
        public static final int waitingroom=0x7f03001c;
        public static final int welcome=0x7f03001d;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class raw {
        public static final int button29=0x7f050000;
        public static final int door=0x7f050001;
        public static final int playcard=0x7f050002;
        public static final int seasound=0x7f050003;
    }
    public static final class string {
        public static final int soundoff=0x7f060001;
        public static final int soundon=0x7f060000;
    }
    public static final class styleable {
        /**
         Attributes of com.admob.android.ads.AdView.
        @see com.dornetor.R.attr#backgroundColor
        @see com.dornetor.R.attr#keywords
        @see com.dornetor.R.attr#primaryTextColor
        @see com.dornetor.R.attr#refreshInterval
        @see com.dornetor.R.attr#secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.dornetor.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name com.dornetor:backgroundColor
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.dornetor.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name com.dornetor:keywords
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link com.dornetor.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name com.dornetor:primaryTextColor
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.dornetor.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name com.dornetor:refreshInterval
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.dornetor.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr name com.dornetor:secondaryTextColor
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
