package com.bradetro.mobile.appbook;

/** Resource identifiers of the project, such as strings, images, etc.

  	This class is generated from the resource data.
  	It should not be modified by hand.*/
public final class R {
	/**
 	  	Not instantiable.
 	*/
	private R() {}

	/**
 	  	Defines R.color
 	*/
	public static final class color {
		private color() {}
		public static final int black = 2131034145;
		public static final int colorAccent = 2131034159;
		public static final int colorBlue = 2131034160;
		public static final int colorPrimary = 2131034161;
		public static final int colorPrimaryDark = 2131034162;
		public static final int colorPurple = 2131034163;
		public static final int color_white = 2131034164;
		public static final int darkOrange = 2131034185;
		public static final int light_grey = 2131034234;
		public static final int orange = 2131034711;
		public static final int purple_200 = 2131034720;
		public static final int purple_700 = 2131034721;
		public static final int shadow_color = 2131034729;
		public static final int teal_200 = 2131034736;
	}
	/**
 	  	Defines R.dimen
 	*/
	public static final class dimen {
		private dimen() {}
		public static final int activity_horizontal_margin = 2131099730;
		public static final int activity_vertical_margin = 2131099731;
		public static final int fab_margin = 2131099796;
	}
	/**
 	  	Defines R.drawable
 	*/
	public static final class drawable {
		private drawable() {}
		public static final int abrir = 2131165270;
		public static final int alarma_activa = 2131165271;
		public static final int alarma_inactiva = 2131165272;
		public static final int amarillo = 2131165273;
		public static final int archivo = 2131165274;
		public static final int azul = 2131165277;
		public static final int biblia = 2131165278;
		public static final int bibliodi = 2131165279;
		public static final int bio_dic = 2131165280;
		public static final int biografias = 2131165281;
		public static final int blanco = 2131165282;
		public static final int borde = 2131165283;
		public static final int borde1 = 2131165284;
		public static final int borde_2 = 2131165285;
		public static final int bordec2 = 2131165286;
		public static final int bordec3 = 2131165287;
		public static final int borr = 2131165288;
		public static final int borrador = 2131165289;
		public static final int boton1 = 2131165290;
		public static final int boton2 = 2131165291;
		public static final int boton3 = 2131165292;
		public static final int boton4 = 2131165293;
		public static final int boton5 = 2131165294;
		public static final int boton6 = 2131165295;
		public static final int boton_atras = 2131165296;
		public static final int boton_busqueda = 2131165297;
		public static final int calendario = 2131165306;
		public static final int calificar = 2131165307;
		public static final int cambridge = 2131165308;
		public static final int cerrar = 2131165309;
		public static final int change = 2131165310;
		public static final int check = 2131165311;
		public static final int check2 = 2131165312;
		public static final int circulo = 2131165313;
		public static final int circulo2 = 2131165314;
		public static final int clase = 2131165315;
		public static final int classroom = 2131165316;
		public static final int computo = 2131165359;
		public static final int conexion = 2131165360;
		public static final int configuracion = 2131165361;
		public static final int correcto = 2131165362;
		public static final int cuadrado = 2131165363;
		public static final int derecha = 2131165364;
		public static final int derecha1 = 2131165365;
		public static final int descarga = 2131165366;
		public static final int diccionario = 2131165372;
		public static final int discontinuo = 2131165373;
		public static final int documento = 2131165374;
		public static final int drive = 2131165375;
		public static final int edit = 2131165376;
		public static final int esfera = 2131165377;
		public static final int evaluaciones = 2131165378;
		public static final int evaluaciones2 = 2131165379;
		public static final int explorelearning = 2131165380;
		public static final int file = 2131165381;
		public static final int flag = 2131165382;
		public static final int fondo = 2131165383;
		public static final int galeria = 2131165384;
		public static final int gestures = 2131165385;
		public static final int gmail = 2131165386;
		public static final int google = 2131165387;
		public static final int google_acad = 2131165388;
		public static final int google_apps = 2131165389;
		public static final int google_apps2 = 2131165390;
		public static final int guardar = 2131165391;
		public static final int guardar2 = 2131165392;
		public static final int guardar_evento = 2131165393;
		public static final int historia1 = 2131165394;
		public static final int hoja_cuad = 2131165395;
		public static final int home2 = 2131165396;
		public static final int ic_launcher_background = 2131165399;
		public static final int ic_launcher_foreground = 2131165400;
		public static final int icono_emp = 2131165408;
		public static final int igoogle = 2131165409;
		public static final int imagen = 2131165410;
		public static final int img = 2131165411;
		public static final int img1_1 = 2131165412;
		public static final int img1_2 = 2131165413;
		public static final int incorrecto = 2131165414;
		public static final int info_amarillo = 2131165415;
		public static final int ingles = 2131165416;
		public static final int ingles2 = 2131165417;
		public static final int insignia_sda = 2131165418;
		public static final int insignia_trans = 2131165419;
		public static final int insignia_trans_2 = 2131165420;
		public static final int insignia_trans_3 = 2131165421;
		public static final int instrucciones = 2131165422;
		public static final int izquierda = 2131165423;
		public static final int izquierda1 = 2131165424;
		public static final int khan_academy = 2131165425;
		public static final int lapiz = 2131165426;
		public static final int library = 2131165427;
		public static final int libros = 2131165428;
		public static final int libros2 = 2131165429;
		public static final int libros3 = 2131165430;
		public static final int limpio = 2131165431;
		public static final int linea = 2131165432;
		public static final int linea_horizontal = 2131165433;
		public static final int linea_tiempo = 2131165434;
		public static final int logo1 = 2131165435;
		public static final int logo2 = 2131165436;
		public static final int logro4 = 2131165437;
		public static final int lupa2 = 2131165438;
		public static final int materiales2 = 2131165457;
		public static final int menos = 2131165458;
		public static final int mensajes = 2131165459;
		public static final int mensajes2 = 2131165460;
		public static final int menu_icon = 2131165461;
		public static final int mover = 2131165462;
		public static final int multimedia = 2131165473;
		public static final int navegador = 2131165474;
		public static final int negro = 2131165476;
		public static final int notas = 2131165477;
		public static final int notepad = 2131165478;
		public static final int persona = 2131165491;
		public static final int phet = 2131165492;
		public static final int pizarra = 2131165493;
		public static final int plus = 2131165494;
		public static final int post_it = 2131165495;
		public static final int preguntas1 = 2131165496;
		public static final int preguntas2 = 2131165497;
		public static final int preguntas3 = 2131165498;
		public static final int ptable = 2131165499;
		public static final int punteado = 2131165500;
		public static final int qrscan = 2131165501;
		public static final int rae = 2131165502;
		public static final int rayada2 = 2131165503;
		public static final int reajustar = 2131165504;
		public static final int recortar = 2131165505;
		public static final int resaltador = 2131165506;
		public static final int retroceder = 2131165507;
		public static final int rojo = 2131165508;
		public static final int sinonimo = 2131165509;
		public static final int subir_archivo = 2131165510;
		public static final int tablet = 2131165511;
		public static final int tarea_compl = 2131165512;
		public static final int texto = 2131165515;
		public static final int touch = 2131165518;
		public static final int trazo3 = 2131165519;
		public static final int trazo31 = 2131165520;
		public static final int trazo33 = 2131165521;
		public static final int trazo34 = 2131165522;
		public static final int triangulo = 2131165523;
		public static final int web = 2131165524;
		public static final int web2 = 2131165525;
		public static final int web3 = 2131165526;
		public static final int wifi = 2131165527;
		public static final int youtube = 2131165528;
		public static final int youtube2 = 2131165529;
	}
	/**
 	  	Defines R.font
 	*/
	public static final class font {
		private font() {}
		public static final int baloo = 2131230720;
		public static final int made1 = 2131230721;
		public static final int made2 = 2131230722;
	}
	/**
 	  	Defines R.id
 	*/
	public static final class id {
		private id() {}
		public static final int FirstFragment = 2131296261;
		public static final int RelativeLayout1 = 2131296264;
		public static final int SecondFragment = 2131296270;
		public static final int abrir = 2131296273;
		public static final int achicar = 2131296308;
		public static final int action_FirstFragment_to_SecondFragment = 2131296313;
		public static final int action_SecondFragment_to_FirstFragment = 2131296314;
		public static final int action_abrir = 2131296315;
		public static final int action_acerca = 2131296316;
		public static final int action_azul = 2131296317;
		public static final int action_bloque1 = 2131296325;
		public static final int action_bloque2 = 2131296326;
		public static final int action_borrar = 2131296327;
		public static final int action_calificar = 2131296328;
		public static final int action_contestar = 2131296330;
		public static final int action_descarga = 2131296332;
		public static final int action_editar = 2131296334;
		public static final int action_extras = 2131296335;
		public static final int action_google = 2131296336;
		public static final int action_guardar = 2131296337;
		public static final int action_hoja = 2131296338;
		public static final int action_indice = 2131296340;
		public static final int action_inicio = 2131296341;
		public static final int action_libros = 2131296342;
		public static final int action_menu = 2131296343;
		public static final int action_negro = 2131296349;
		public static final int action_nuevo = 2131296350;
		public static final int action_rojo = 2131296351;
		public static final int action_tarea = 2131296352;
		public static final int action_teoria = 2131296353;
		public static final int action_web = 2131296355;
		public static final int addEvento = 2131296359;
		public static final int addEventoLayout = 2131296360;
		public static final int adelanta = 2131296361;
		public static final int adjuntar = 2131296362;
		public static final int agrandar = 2131296365;
		public static final int anteriores = 2131296374;
		public static final int app_list = 2131296377;
		public static final int atras2 = 2131296381;
		public static final int azul = 2131296386;
		public static final int barra = 2131296387;
		public static final int barra2 = 2131296388;
		public static final int barra5 = 2131296389;
		public static final int barraBusqueda1 = 2131296390;
		public static final int barraHerramientas = 2131296391;
		public static final int barraHerramientas2 = 2131296392;
		public static final int barrabusqueda = 2131296393;
		public static final int blanco = 2131296399;
		public static final int bloque2 = 2131296401;
		public static final int bloqueCrear = 2131296402;
		public static final int bloqueTexto = 2131296403;
		public static final int bloque_marcado = 2131296404;
		public static final int bloque_materiales = 2131296405;
		public static final int bloqueador = 2131296406;
		public static final int boardview3 = 2131296407;
		public static final int boardview4 = 2131296408;
		public static final int boardview5 = 2131296409;
		public static final int boton1 = 2131296410;
		public static final int boton2 = 2131296411;
		public static final int botonbusqueda = 2131296412;
		public static final int bt1 = 2131296418;
		public static final int btn = 2131296419;
		public static final int btn1 = 2131296420;
		public static final int btn10 = 2131296421;
		public static final int btn11 = 2131296422;
		public static final int btn12 = 2131296423;
		public static final int btn13 = 2131296424;
		public static final int btn14 = 2131296425;
		public static final int btn18 = 2131296426;
		public static final int btn19 = 2131296427;
		public static final int btn2 = 2131296428;
		public static final int btn20 = 2131296429;
		public static final int btn21 = 2131296430;
		public static final int btn22 = 2131296431;
		public static final int btn23 = 2131296432;
		public static final int btn24 = 2131296433;
		public static final int btn25 = 2131296434;
		public static final int btn26 = 2131296435;
		public static final int btn3 = 2131296436;
		public static final int btn4 = 2131296437;
		public static final int btn5 = 2131296438;
		public static final int btn6 = 2131296439;
		public static final int btn7 = 2131296440;
		public static final int btn8 = 2131296441;
		public static final int btn9 = 2131296442;
		public static final int buscar = 2131296443;
		public static final int busqueda2 = 2131296444;
		public static final int busquedaWeb = 2131296445;
		public static final int button_first = 2131296447;
		public static final int button_second = 2131296448;
		public static final int calendar1 = 2131296450;
		public static final int calendarioo = 2131296451;
		public static final int cambio1 = 2131296453;
		public static final int cambio2 = 2131296454;
		public static final int cambio_url = 2131296455;
		public static final int cancelar = 2131296458;
		public static final int cerrar = 2131296465;
		public static final int claveA = 2131296478;
		public static final int claveB = 2131296479;
		public static final int claveC = 2131296480;
		public static final int claveD = 2131296481;
		public static final int claveE = 2131296482;
		public static final int codigo = 2131296488;
		public static final int conexion = 2131296491;
		public static final int container = 2131296494;
		public static final int contenido = 2131296495;
		public static final int contraseña = 2131296500;
		public static final int correcto = 2131296502;
		public static final int crear = 2131296505;
		public static final int crono = 2131296506;
		public static final int curso = 2131296508;
		public static final int datos = 2131296514;
		public static final int dentro = 2131296520;
		public static final int derecha = 2131296522;
		public static final int desbloquear = 2131296523;
		public static final int detalle = 2131296529;
		public static final int detalle2 = 2131296530;
		public static final int dni = 2131296539;
		public static final int dos = 2131296540;
		public static final int drive = 2131296549;
		public static final int ed1 = 2131296557;
		public static final int ed20 = 2131296558;
		public static final int edit1 = 2131296559;
		public static final int entregados = 2131296569;
		public static final int enunciado = 2131296570;
		public static final int enunciado2 = 2131296571;
		public static final int evento = 2131296572;
		public static final int fecha = 2131296577;
		public static final int fechaE = 2131296578;
		public static final int fina = 2131296584;
		public static final int foto = 2131296594;
		public static final int fotos = 2131296595;
		public static final int fragment1 = 2131296596;
		public static final int fragment2 = 2131296597;
		public static final int fragment3 = 2131296598;
		public static final int fragment4 = 2131296599;
		public static final int fragment5 = 2131296600;
		public static final int fragment6 = 2131296601;
		public static final int fragmento = 2131296603;
		public static final int frame1 = 2131296604;
		public static final int frame2 = 2131296605;
		public static final int fuera = 2131296607;
		public static final int gmail = 2131296611;
		public static final int guardar = 2131296618;
		public static final int hangouts = 2131296620;
		public static final int herr0 = 2131296622;
		public static final int herr1 = 2131296623;
		public static final int herr10 = 2131296624;
		public static final int herr11 = 2131296625;
		public static final int herr12 = 2131296626;
		public static final int herr13 = 2131296627;
		public static final int herr14 = 2131296628;
		public static final int herr15 = 2131296629;
		public static final int herr16 = 2131296630;
		public static final int herr17 = 2131296631;
		public static final int herr18 = 2131296632;
		public static final int herr19 = 2131296633;
		public static final int herr20 = 2131296634;
		public static final int herr21 = 2131296635;
		public static final int herr22 = 2131296636;
		public static final int herr23 = 2131296637;
		public static final int herr3 = 2131296638;
		public static final int herr30 = 2131296639;
		public static final int herr31 = 2131296640;
		public static final int herr32 = 2131296641;
		public static final int herr4 = 2131296642;
		public static final int herr40 = 2131296643;
		public static final int herr5 = 2131296644;
		public static final int herr50 = 2131296645;
		public static final int herr6 = 2131296646;
		public static final int herr60 = 2131296647;
		public static final int herr7 = 2131296648;
		public static final int herr8 = 2131296649;
		public static final int herr80 = 2131296650;
		public static final int herr9 = 2131296651;
		public static final int hora = 2131296656;
		public static final int horaI = 2131296657;
		public static final int iarchivos = 2131296659;
		public static final int iaula = 2131296660;
		public static final int ib_obtener_fecha = 2131296661;
		public static final int ib_obtener_hora = 2131296662;
		public static final int ibiblio = 2131296663;
		public static final int icon = 2131296664;
		public static final int ihome = 2131296670;
		public static final int iingles = 2131296671;
		public static final int imagen = 2131296673;
		public static final int img = 2131296674;
		public static final int img1 = 2131296675;
		public static final int img2 = 2131296676;
		public static final int img3 = 2131296677;
		public static final int img4 = 2131296678;
		public static final int img5 = 2131296679;
		public static final int img6 = 2131296680;
		public static final int implementos = 2131296682;
		public static final int incorrecto = 2131296684;
		public static final int info = 2131296685;
		public static final int informacion = 2131296686;
		public static final int inicio = 2131296687;
		public static final int insignia = 2131296688;
		public static final int izquierda = 2131296693;
		public static final int keep = 2131296696;
		public static final int label = 2131296697;
		public static final int layout02 = 2131296700;
		public static final int layoutAcciones = 2131296701;
		public static final int layoutLista = 2131296702;
		public static final int linea = 2131296709;
		public static final int listaAnteriores = 2131296713;
		public static final int listaProximos = 2131296714;
		public static final int logoudep = 2131296716;
		public static final int lr_ivFileIcon = 2131296717;
		public static final int lr_tvFileName = 2131296718;
		public static final int lr_tvdate = 2131296719;
		public static final int materiales2 = 2131296743;
		public static final int maximizar = 2131296745;
		public static final int menu = 2131296747;
		public static final int miArea1 = 2131296749;
		public static final int miRelative = 2131296750;
		public static final int miWeb = 2131296751;
		public static final int miWeb2 = 2131296752;
		public static final int mi_lista = 2131296753;
		public static final int mi_lista2 = 2131296754;
		public static final int mi_lista3 = 2131296755;
		public static final int mifoto = 2131296757;
		public static final int mimenu = 2131296758;
		public static final int minimizar = 2131296760;
		public static final int minombre = 2131296761;
		public static final int mislibros = 2131296762;
		public static final int mover = 2131296770;
		public static final int name = 2131296795;
		public static final int nav_graph = 2131296797;
		public static final int navigation = 2131296799;
		public static final int navigation_biblio = 2131296806;
		public static final int navigation_biblio2 = 2131296807;
		public static final int navigation_dashboard = 2131296808;
		public static final int navigation_home = 2131296810;
		public static final int navigation_idioma = 2131296811;
		public static final int newpass1 = 2131296815;
		public static final int newpass2 = 2131296816;
		public static final int nomArch = 2131296820;
		public static final int nomEvento = 2131296821;
		public static final int nombre = 2131296822;
		public static final int nota = 2131296826;
		public static final int numPag = 2131296830;
		public static final int pass = 2131296843;
		public static final int pendientes = 2131296848;
		public static final int pin = 2131296850;
		public static final int pizarra = 2131296851;
		public static final int plus = 2131296852;
		public static final int preguntas = 2131296855;
		public static final int proximos = 2131296858;
		public static final int publisher_container = 2131296859;
		public static final int recuperar = 2131296863;
		public static final int respA = 2131296864;
		public static final int respB = 2131296865;
		public static final int respC = 2131296866;
		public static final int retrocede = 2131296867;
		public static final int ria = 2131296869;
		public static final int rl_lvListRoot = 2131296874;
		public static final int scroll1 = 2131296884;
		public static final int scurso = 2131296889;
		public static final int seleccionado = 2131296900;
		public static final int sign_in_button2 = 2131296910;
		public static final int siguiente = 2131296911;
		public static final int simple_list = 2131296912;
		public static final int sincro = 2131296914;
		public static final int sp1 = 2131296926;
		public static final int subscriber_container = 2131296950;
		public static final int teoria = 2131296966;
		public static final int text1 = 2131296972;
		public static final int texto = 2131296988;
		public static final int textoMes = 2131296989;
		public static final int texto_principal = 2131296990;
		public static final int texto_secundario = 2131296991;
		public static final int textview_first = 2131296992;
		public static final int textview_second = 2131296993;
		public static final int tiempoMensaje = 2131296994;
		public static final int tipo = 2131296996;
		public static final int titulo = 2131297000;
		public static final int tituloActividades = 2131297001;
		public static final int tres = 2131297013;
		public static final int txtEmail = 2131297015;
		public static final int txtNombre = 2131297016;
		public static final int txtVersion = 2131297017;
		public static final int unfragment = 2131297019;
		public static final int unfragment2 = 2131297020;
		public static final int unfragment3 = 2131297021;
		public static final int unfragment4 = 2131297022;
		public static final int unfragment5 = 2131297023;
		public static final int unfragment6 = 2131297024;
		public static final int uno = 2131297027;
		public static final int url = 2131297029;
		public static final int verentreg = 2131297031;
		public static final int verpend = 2131297032;
		public static final int volver = 2131297042;
		public static final int webview1 = 2131297043;
	}
	/**
 	  	Defines R.layout
 	*/
	public static final class layout {
		private layout() {}
		public static final int acercade = 2131492892;
		public static final int activity_app_list = 2131492893;
		public static final int activity_main = 2131492894;
		public static final int activity_main2 = 2131492895;
		public static final int barra = 2131492896;
		public static final int barra2 = 2131492897;
		public static final int barra3 = 2131492898;
		public static final int barra4 = 2131492899;
		public static final int barra5 = 2131492900;
		public static final int bloqueo = 2131492901;
		public static final int cambio_url = 2131492902;
		public static final int cambiopass = 2131492903;
		public static final int conexion = 2131492904;
		public static final int configuracion = 2131492905;
		public static final int content_main = 2131492906;
		public static final int control_eventos = 2131492907;
		public static final int correcto = 2131492908;
		public static final int entregas_pendientes = 2131492925;
		public static final int espacio = 2131492926;
		public static final int espacio2 = 2131492927;
		public static final int espacio3 = 2131492928;
		public static final int espacio5 = 2131492929;
		public static final int espacio_grande = 2131492930;
		public static final int evaluacion = 2131492931;
		public static final int evento = 2131492932;
		public static final int evento2 = 2131492933;
		public static final int explorer = 2131492934;
		public static final int fragment_first = 2131492935;
		public static final int fragment_second = 2131492936;
		public static final int framef = 2131492937;
		public static final int gmt1 = 2131492938;
		public static final int google_account = 2131492939;
		public static final int hoja = 2131492940;
		public static final int hoja2 = 2131492941;
		public static final int hoja3 = 2131492942;
		public static final int hoja4 = 2131492943;
		public static final int hoja5 = 2131492944;
		public static final int hoja_prueba = 2131492945;
		public static final int hoja_teoria = 2131492946;
		public static final int imagenes = 2131492947;
		public static final int imagenes2 = 2131492948;
		public static final int incorrecto = 2131492949;
		public static final int inicio_sesion = 2131492950;
		public static final int instrucciones = 2131492951;
		public static final int item_explorer = 2131492952;
		public static final int libros = 2131492953;
		public static final int lienzo = 2131492954;
		public static final int lienzo2 = 2131492955;
		public static final int lienzo3 = 2131492956;
		public static final int lienzo4 = 2131492957;
		public static final int lienzo5 = 2131492958;
		public static final int list_items = 2131492959;
		public static final int lista1 = 2131492960;
		public static final int lista2 = 2131492961;
		public static final int lista_simple = 2131492962;
		public static final int lista_simple2 = 2131492963;
		public static final int materiales = 2131492982;
		public static final int mensajes = 2131492983;
		public static final int menu = 2131492984;
		public static final int menu_lateral = 2131492985;
		public static final int new_espacio = 2131493016;
		public static final int new_espacio2 = 2131493017;
		public static final int paginas_trabajo = 2131493033;
		public static final int recuperar = 2131493034;
		public static final int recuperar2 = 2131493035;
		public static final int scanear = 2131493036;
		public static final int sdacademico = 2131493037;
		public static final int shared_activity = 2131493041;
		public static final int tomar_foto = 2131493059;
		public static final int visor = 2131493060;
		public static final int visor2 = 2131493061;
		public static final int visor3 = 2131493062;
		public static final int visor4 = 2131493063;
	}
	/**
 	  	Defines R.menu
 	*/
	public static final class menu {
		private menu() {}
		public static final int menu_bloque = 2131558400;
		public static final int menu_capitulo = 2131558401;
		public static final int menu_main = 2131558402;
		public static final int menu_mi_clase = 2131558403;
		public static final int menu_new = 2131558404;
		public static final int menu_paginas = 2131558405;
		public static final int menu_paginas2 = 2131558406;
		public static final int menu_prueba = 2131558407;
		public static final int navigation = 2131558408;
	}
	/**
 	  	Defines R.mipmap
 	*/
	public static final class mipmap {
		private mipmap() {}
		public static final int ic_launcher = 2131623936;
		public static final int ic_launcher_round = 2131623937;
	}
	/**
 	  	Defines R.navigation
 	*/
	public static final class navigation {
		private navigation() {}
		public static final int nav_graph = 2131689472;
	}
	/**
 	  	Defines R.raw
 	*/
	public static final class raw {
		private raw() {}
		public static final int c1_1 = 2131820544;
	}
	/**
 	  	Defines R.string
 	*/
	public static final class string {
		private string() {}
		public static final int app_name = 2131886108;
		public static final int enlace1 = 2131886137;
		public static final int enlace10 = 2131886138;
		public static final int enlace11 = 2131886139;
		public static final int enlace12 = 2131886140;
		public static final int enlace13 = 2131886141;
		public static final int enlace14 = 2131886142;
		public static final int enlace15 = 2131886143;
		public static final int enlace16 = 2131886144;
		public static final int enlace17 = 2131886145;
		public static final int enlace18 = 2131886146;
		public static final int enlace19 = 2131886147;
		public static final int enlace2 = 2131886148;
		public static final int enlace20 = 2131886149;
		public static final int enlace21 = 2131886150;
		public static final int enlace22 = 2131886151;
		public static final int enlace23 = 2131886152;
		public static final int enlace24 = 2131886153;
		public static final int enlace25 = 2131886154;
		public static final int enlace26 = 2131886155;
		public static final int enlace27 = 2131886156;
		public static final int enlace28 = 2131886157;
		public static final int enlace29 = 2131886158;
		public static final int enlace3 = 2131886159;
		public static final int enlace30 = 2131886160;
		public static final int enlace4 = 2131886161;
		public static final int enlace5 = 2131886162;
		public static final int enlace6 = 2131886163;
		public static final int enlace7 = 2131886164;
		public static final int enlace8 = 2131886165;
		public static final int enlace9 = 2131886166;
		public static final int first_fragment_label = 2131886171;
		public static final int gclass = 2131886172;
		public static final int gdrive = 2131886173;
		public static final int gkeep = 2131886174;
		public static final int second_fragment_label = 2131886258;
	}
	/**
 	  	Defines R.style
 	*/
	public static final class style {
		private style() {}
		public static final int AppTheme = 2131951624;
		public static final int AppTheme_AppBarOverlay = 2131951625;
		public static final int AppTheme_NoActionBar = 2131951626;
		public static final int AppTheme_PopupOverlay = 2131951627;
		public static final int Theme_AppBook2 = 2131952129;
		public static final int Theme_AppBook2_AppBarOverlay = 2131952130;
		public static final int Theme_AppBook2_NoActionBar = 2131952131;
		public static final int Theme_AppBook2_PopupOverlay = 2131952132;
	}
	/**
 	  	Defines R.xml
 	*/
	public static final class xml {
		private xml() {}
		public static final int backup_rules = 2132082688;
		public static final int data_extraction_rules = 2132082689;
		public static final int file_paths = 2132082690;
		public static final int provider_paths = 2132082691;
	}
}
