/*
 * A Swing memory game whose cards are GIF files from the "examples" folder, each dealt twice and
 * shuffled into a grid; matching pairs earn points, for one player or two taking turns. The
 * constructor builds the top bar through makeMemMB and a bottom score panel, then neues_Spiel
 * deals. Each card panel (MyContentPane) passes left clicks to dateiClick, which tracks the up to
 * two cards turned this turn, decodes the clicked card with karte_oeffnen into the shared
 * gifDecoder and image fields, scores matches, and calls spielende once every pair is found.
 * Counters, scores, jokers and the card array are all frame fields, so neues_Spiel,
 * karten_neu_mischen and karten_zudecken each reset them before the next click. Best scores, best
 * times and match points are kept in highscore.txt as "id;value;date" lines, which are always read
 * and rewritten as a whole.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.madgag.gif.fmsware.GifDecoder;

public class KusMemory extends JFrame {
	
 	/**
 	 * Frame most recently decoded by karte_oeffnen or picked with the slider; every panel whose
 	 * show flag is set paints this one shared image.
 	 */
 	private Image image;
 	/**
 	 * Replaced by a fresh decoder on every karte_oeffnen, so the slider always steps through the
 	 * frames of the most recently opened card.
 	 */
 	GifDecoder gifDecoder = new GifDecoder();
 	/**
 	 * Frame slider; karte_oeffnen sets its maximum to the frame count minus one and its value to
 	 * the frame on display.
 	 */
 	JSlider fSchritt;
	JLabel frameAnzahl;
	JLabel versuchsZaehler_1;
	JLabel versuchsZaehler_2;
	/**
	 * Frame index last chosen with the slider, read back by FrameMorphChangeListener.
	 */
	int gifZaehler = 00;

	/**
	 * myContentPane is the panel the slider listener repaints, normally the card opened last; the
	 * array holds kartenAnzahl * 2 panels in grid order, so array index equals panelNummer.
	 */
	MyContentPane myContentPane , myContentPane_array[] ;
	JMenuBar memMB;
	JMenuItem miLesen;
	JButton buNeuesSpiel;
	String homeVerz = System.getProperty("user.dir") + "/examples", version = " 15/01";
	/**
	 * anzahl_aufgedeckte_Karten runs 0, 1, 2 within a turn; aufgedeckte_Karte_1 is the panel index
	 * of the turn's first card and reaktionNummer its file index, which the second card is
	 * compared against.
	 */
	int anzahl_aufgedeckte_Karten = 0, aufgedeckte_Karte_1 = 0, reaktionNummer = 0;
	/**
	 * kartenRuecken switches between two back images on every deal; waitIcon is drawn under one of
	 * two waiting messages.
	 */
	Image kartenRuecken = null, waitIcon = null;
	/**
	 * zufallszahlen holds kartenAnzahl distinct file indices; zufallszahlen_doppelt holds each of
	 * them twice in shuffled grid order.
	 */
	int[] zufallszahlen_doppelt = null, zufallszahlen = null;
	 /**
	  * Pool of folder files not yet dealt in random mode; neues_Spiel sets an entry to null once
	  * it is dealt, so later games prefer unseen files.
	  */
	 File[] fileArrayListe_Auto;
	
	/**
	 * Number of non-null entries left in fileArrayListe_Auto; at zero or below neues_Spiel warns
	 * and refills the pool.
	 */
	int restlicheKartenzahl = 0;
	/**
	 * kartenAnzahl counts pairs, not cards: spinner value 10 gives 5. schwierigGrad 0 to 3 chooses
	 * which GIF frame karte_oeffnen shows.
	 */
	int kartenAnzahl = 3, schwierigGrad = 00;
	/**
	 * Rows and columns for the GridLayout; a row count of 0 lets the layout add as many rows as
	 * the columns need.
	 */
	int[] kartenAnordnung = { 0, 2 };
	/**
	 * Files neues_Spiel and karten_neu_mischen deal from when boolZufall is false, instead of the
	 * whole folder.
	 */
	File[] fileArrayListe;
	/**
	 * With boolReaktionsName set, the first card of each pair (kartenPaarNr 1) shows its file name
	 * as text instead of a picture.
	 */
	boolean boolZufall = true, boolReaktionsName = false;
	JSpinner spKartenzahl;
	/**
	 * 1 or 2; in one-player mode aktiverSpieler is forced back to 1 on every reset.
	 */
	int spielerZahl = 1;;
	int versuchsZahl_1 = 0, versuchsZahl_2 = 0;
	/**
	 * Pairs found by each player; labels display them doubled as card counts, and the game ends
	 * when their sum reaches kartenAnzahl.
	 */
	int karten_aufgedeckt_Spieler_1 = 0, karten_aufgedeckt_Spieler_2 = 0;
	JPanel panelCenter;
	/**
	 * aktiverSpieler is whose turn it is; startSpieler alternates after every finished two-player
	 * game.
	 */
	int aktiverSpieler = 1, startSpieler = 1;
	Beschriftungen beschriftungen_1;
	JToggleButton buZufall, buname_bild;
	/**
	 * Toggled 1/2 on each deal to choose ruecken_1 or ruecken_2 as the back image.
	 */
	int kartenRueckenZaehler = 1;
	/**
	 * Set by spielende; while true a click only previews a card and the score stays frozen.
	 */
	boolean spiel_beendet = false;
	/**
	 * Jokers still held by each player; the _M copies keep the amounts dealt so karten_zudecken
	 * can restore them.
	 */
	int jokerZahl_Spieler_1 = 0, jokerZahl_Spieler_2 = 0, jokerZahl_Spieler_1_M =0, jokerZahl_Spieler_2_M =0;
	/**
	 * Points start at each player's joker count; matchPunkte count games won and are stored in
	 * rows 1 and 2 of highscore.txt.
	 */
	int punkte_Spieler_1 = 0, punkte_Spieler_2 = 0, matchPunkte_Spieler_1 = 0, matchPunkte_Spieler_2 = 0;
	/**
	 * Holds the start time in milliseconds while a game runs; spielende turns it into elapsed
	 * seconds and then resets it to 0.
	 */
	double spielzeit = 0;
	/**
	 * richtigeKarte is set on a match only while sound is on, so the next click plays the success
	 * sound instead of the flip-back sound.
	 */
	boolean spielstart = false, neueHoechstpunktzahl = false, neueBestzeit = false, richtigeKarte = false;
	boolean sound = false;
	boolean auswahlGeaendert = false;


	/**
	 * Builds the window, loads labels and icons, deals the first game and shows the frame; the
	 * deal happens before setVisible.
	 */
	public KusMemory() {
		super("ReMeM:BER");
		beschriftungen_1 = new Beschriftungen();
		beschriftungen_1.deutsche_beschriftungen_setzen();
		// The "examples" folder is resolved against the working directory and must exist, since
		// its length is read directly.
		fileArrayListe_Auto = new File("examples").listFiles();
		restlicheKartenzahl = fileArrayListe_Auto.length;
		String path = "Icons/icon_hourglass.png";

		// Icon fürs Warten
		URL iconURL = null;
		// Every icon in this class is loaded the same way: a class-loader resource lookup whose
		// exception handler only resets the cursor.
		try {
			iconURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		waitIcon = new ImageIcon(iconURL).getImage();


		// Icon fürs Fenster
		path = "Icons/ChemiseFavicon.png";
		iconURL = null;
		try {
			iconURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		Image icon = new ImageIcon(iconURL).getImage();

		// MenüLeisteMemory
		gifDecoder = new GifDecoder();
		memMB = makeMemMB();
		setJMenuBar(memMB);
		// Beginn-Panel neues Spiel
		setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		add(panel, BorderLayout.SOUTH);

		// Einspieler-Button
		path = "Icons/icon_einSpieler.png";
		URL imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		ImageIcon imageIcon = new ImageIcon(imageURL);
		JToggleButton buEinSpieler = new JToggleButton(imageIcon);
		buEinSpieler.setToolTipText(beschriftungen_1.text_buEinSpieler);
		buEinSpieler.setSelected(true);
		buEinSpieler.setPreferredSize(new Dimension(30, 30));
		buEinSpieler.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// One-player mode: new joker deal, all cards face down, and the highscore item
				// enabled again, which the two-player button disables.
				spielerZahl = 1;
				spiel_beendet = false;
				joker_verteilen();
				karten_zudecken();
				miLesen.setEnabled(true);
			}
		});
		panel.add(buEinSpieler);

		// Zweispieler-Button
		path = "Icons/icon_zweiSpieler.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JToggleButton buZweiSpieler = new JToggleButton(imageIcon);
		buZweiSpieler.setToolTipText(beschriftungen_1.text_buZweiSpieler);
		buZweiSpieler.setPreferredSize(new Dimension(30, 30));
		buZweiSpieler.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				spiel_beendet = false;
				spielerZahl = 2;
				// Switching modes keeps the current cards and only redeals jokers and turns every
				// card face down.
				joker_verteilen();
				karten_zudecken();
				miLesen.setEnabled(false);
			}
		});
		panel.add(buZweiSpieler);
		// The group keeps the one- and two-player toggles mutually exclusive.
		ButtonGroup buGr = new ButtonGroup();
		buGr.add(buEinSpieler);
		buGr.add(buZweiSpieler);

		// Initial label text; set_versuchsZaehler rewrites both labels with the points part added
		// on every score change.
		versuchsZaehler_1 = new JLabel(beschriftungen_1.text_versuchsZaehler_1_1 + versuchsZahl_1 + beschriftungen_1.text_versuchsZaehler_1_2 + karten_aufgedeckt_Spieler_1 * 2);
		versuchsZaehler_1.setBackground(Color.green);
		versuchsZaehler_1.setForeground(Color.blue);
		versuchsZaehler_1.setOpaque(true);
		versuchsZaehler_1.setFont(new Font("Arial", Font.BOLD, 14));

		versuchsZaehler_2 = new JLabel("");
		versuchsZaehler_2.setBackground(Color.lightGray);
		versuchsZaehler_2.setForeground(Color.blue);
		versuchsZaehler_2.setOpaque(true);
		versuchsZaehler_2.setFont(new Font("Arial", Font.BOLD, 14));

		panel.add(versuchsZaehler_1);
		panel.add(versuchsZaehler_2);

		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setLocationByPlatform(true);
		this.setIconImage(icon);
		// The size is set before neues_Spiel, which reads 750 by 750 and restores it after its
		// pack call.
		this.setSize(750, 750);
		neues_Spiel();
		this.setVisible(true);

	};

	public static void main(String[] args) {
		new KusMemory();
	};

	/**
	 * Builds the top bar: game buttons, pair-count spinner, mode toggles, info menu, then the
	 * frame slider and its counter label last, which the earlier button listeners rely on at click
	 * time.
	 */
	private JMenuBar makeMemMB() {
		JMenuBar memMB = new JMenuBar();

		// Neuer Button
		String path = "Icons/icon_neues_Spiel.png";
		URL imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		ImageIcon imageIcon = new ImageIcon(imageURL);
		buNeuesSpiel = new JButton(imageIcon);
		buNeuesSpiel.setToolTipText(beschriftungen_1.text_buNeuesSpiel);
		buNeuesSpiel.setPreferredSize(new Dimension(30, 30));
		buNeuesSpiel.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// New game: clears the turn, resets the frame counter and slider, then deals fresh
				// cards.
				spiel_beendet = false;
				anzahl_aufgedeckte_Karten = 0;
				frameAnzahl.setText("   0/0   ");
				fSchritt.setValue(0);
				neues_Spiel();
			}
		});
		memMB.add(buNeuesSpiel);

		// Kartenzahl-Spinbutton
		fileArrayListe_Auto = new File("examples").listFiles();
		// Spinner counts cards: start and minimum 6, step 2 so the value is always even, maximum
		// twice the number of files in the folder.
		spKartenzahl = new JSpinner(new SpinnerNumberModel(6, 6, fileArrayListe_Auto.length * 2, 2));
		spKartenzahl.setPreferredSize(new Dimension(50, 30));
		spKartenzahl.setToolTipText(beschriftungen_1.text_spKartenzahl);
		spKartenzahl.setMaximumSize(new Dimension(50, 30));

		spKartenzahl.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				spiel_beendet = false;
				anzahl_aufgedeckte_Karten = 0;
				 frameAnzahl.setText("   0/0   ");
				 fSchritt.setValue(0);

				// Cards to pairs, for example 12 gives kartenAnzahl 6.
				kartenAnzahl = (int) spKartenzahl.getValue() / 2;

				File zielVerz = new File("examples");
				fileArrayListe_Auto = zielVerz.listFiles();
				// Changing the size refills the pool from the folder, so the next deal may use any
				// file again.
				restlicheKartenzahl = fileArrayListe_Auto.length;

				neues_Spiel();
			}
		});

		memMB.add(spKartenzahl);

		// Zufalls-Button
		path = "Icons/icon_zufall.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		imageIcon = new ImageIcon(imageURL);
		buZufall = new JToggleButton(imageIcon);
		buZufall.setToolTipText(beschriftungen_1.text_buZufall);
		buZufall.setSelected(true);
		buZufall.setPreferredSize(new Dimension(30, 30));
		buZufall.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Random mode: re-enables new game and spinner and raises the spinner maximum to
				// the folder's current size.
				auswahlGeaendert = false;
				boolZufall = true;
				buNeuesSpiel.setEnabled(true);
				spKartenzahl.setEnabled(true);
				SpinnerNumberModel spm = (SpinnerNumberModel) spKartenzahl.getModel();
				spm.setMaximum(new File("examples").listFiles().length * 2);
			}
		});
		memMB.add(buZufall);

		// Auswahl-Button
		path = "Icons/icon_auswahl.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JToggleButton buAuswahl = new JToggleButton(imageIcon);
		buAuswahl.setToolTipText(beschriftungen_1.text_buAuswahl);
		buAuswahl.setPreferredSize(new Dimension(30, 30));
		buAuswahl.addActionListener(new ReactionChooser(this));
		memMB.add(buAuswahl);
		// Random and chosen-file modes exclude each other.
		ButtonGroup bGr = new ButtonGroup();
		bGr.add(buZufall);
		bGr.add(buAuswahl);

		// Mischen-Button
		path = "Icons/icon_mischen.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JButton buMischen = new JButton(imageIcon);
		buMischen.setToolTipText(beschriftungen_1.text_buMischen);
		buMischen.setPreferredSize(new Dimension(30, 30));
		buMischen.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Reshuffle: keeps the same files and deals them to new positions.
				spiel_beendet = false;
				anzahl_aufgedeckte_Karten = 0;
				frameAnzahl.setText("   0/0   ");
				fSchritt.setValue(0);
				karten_neu_mischen();
			}
		});
		memMB.add(buMischen);

		// Zudecken-Button
		path = "Icons/icon_zudecken.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JButton buZudecken = new JButton(imageIcon);
		buZudecken.setToolTipText(beschriftungen_1.text_buZudecken);
		buZudecken.setPreferredSize(new Dimension(30, 30));
		buZudecken.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				karten_zudecken();
			}
		});
		memMB.add(buZudecken);

		// EM-Button
		path = "Icons/icon_EM.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JToggleButton buEM = new JToggleButton(imageIcon);
		buEM.setToolTipText(beschriftungen_1.text_buEM);
		buEM.setSelected(true);
		buEM.setPreferredSize(new Dimension(30, 30));
		buEM.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Modes 0, 1 and 3 keep the name toggle usable; mode 2 turns it off and disables
				// it.
				buname_bild.setEnabled(true);
				// schwierigGrad 0 shows the first GIF frame on every card.
				schwierigGrad = 0;
				spiel_beendet = false;
				karten_zudecken();
			}
		});
		memMB.add(buEM);

		// PM-Button
		path = "Icons/icon_PM.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JToggleButton buPM = new JToggleButton(imageIcon);
		buPM.setToolTipText(beschriftungen_1.text_buPM);
		buPM.setPreferredSize(new Dimension(30, 30));
		buPM.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				buname_bild.setEnabled(true);
				// schwierigGrad 1 shows the last GIF frame on every card.
				schwierigGrad = 1;
				spiel_beendet = false;
				karten_zudecken();
			}
		});
		memMB.add(buPM);

		// EP-Button
		path = "Icons/icon_EP.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JToggleButton buEP = new JToggleButton(imageIcon);
		buEP.setToolTipText(beschriftungen_1.text_buEP);
		buEP.setPreferredSize(new Dimension(30, 30));
		buEP.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// schwierigGrad 2 shows the first frame on one card of a pair and the last frame
				// on the other, so names would give the pair away; the name toggle is cleared and
				// locked.
				buname_bild.setSelected(false);
				buname_bild.setEnabled(false);
				boolReaktionsName = false;
				schwierigGrad = 2;
				spiel_beendet = false;
				karten_zudecken();
			}
		});
		memMB.add(buEP);

		// 123-Button
		path = "Icons/icon_123.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JToggleButton buZahlen = new JToggleButton(imageIcon);
		buZahlen.setToolTipText(beschriftungen_1.text_bu123);
		buZahlen.setPreferredSize(new Dimension(30, 30));
		buZahlen.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				buname_bild.setEnabled(true);
				// schwierigGrad 3 shows a random frame on each card.
				schwierigGrad = 3;
				spiel_beendet = false;
				karten_zudecken();
			}
		});
		memMB.add(buZahlen);

		// The four frame modes exclude each other.
		ButtonGroup buGr = new ButtonGroup();
		buGr.add(buEM);
		buGr.add(buPM);
		buGr.add(buEP);
		buGr.add(buZahlen);

		// Name-Bild-Button
		path = "Icons/icon_name_bild.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		buname_bild = new JToggleButton(imageIcon);
		buname_bild.setToolTipText(beschriftungen_1.text_name_bild);
		buname_bild.setPreferredSize(new Dimension(30, 30));
		buname_bild.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Both branches turn all cards face down; only the name flag differs.
				if (buname_bild.getModel().isSelected()) {
					boolReaktionsName = true;
					spiel_beendet = false;
					karten_zudecken();
				} else {
					boolReaktionsName = false;
					spiel_beendet = false;
					karten_zudecken();
				}
			}
		});
		memMB.add(buname_bild);

		// Info-Button
		path = "Icons/icon_info.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JMenu mInfo = new JMenu();
		mInfo.setIcon(imageIcon);
		mInfo.setToolTipText(beschriftungen_1.text_mInfo);
		mInfo.setPreferredSize(new Dimension(30, 30));
		memMB.add(mInfo);

		// Soundschalter
		path = "Icons/icon_speaker_on.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		final ImageIcon imageIconSpeaker_on = new ImageIcon(imageURL);

		path = "Icons/icon_speaker_off.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		final ImageIcon imageIconSpeaker_off = new ImageIcon(imageURL);
		final JMenuItem miSpeaker = new JMenuItem(beschriftungen_1.text_miSpeaker, imageIconSpeaker_off);
		miSpeaker.setToolTipText(beschriftungen_1.text_miSpeaker_on);
		miSpeaker.setPreferredSize(new Dimension(30, 30));
		mInfo.add(miSpeaker);

		miSpeaker.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {

				// Sound starts off; each click toggles the flag and swaps icon and tooltip.
				if (sound) {
					miSpeaker.setIcon(imageIconSpeaker_off);
					miSpeaker.setToolTipText(beschriftungen_1.text_miSpeaker_off);
					sound = false;
				} else {
					miSpeaker.setIcon(imageIconSpeaker_on);
					miSpeaker.setToolTipText(beschriftungen_1.text_miSpeaker_on);
					sound = true;
				}
			}
		});

		mInfo.addSeparator();

		// Beschreibung
		path = "Icons/icon_descr.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JMenuItem miDescr = new JMenuItem(beschriftungen_1.text_miDescr, imageIcon);
		mInfo.add(miDescr);
		miDescr.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					String str = beschriftungen_1.text_miDescr_file;
					File file = new File(str);
					// Opens the description file named in the labels with the desktop's default
					// program; failures are ignored.
					Desktop.getDesktop().open(file);
				} catch (Exception e2) {
				}
			}
		});

		mInfo.addSeparator();

		// Highscoreliste
		path = "Icons/icon_highscore.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		miLesen = new JMenuItem("highscore", imageIcon);
		mInfo.add(miLesen);
		miLesen.addActionListener(new HighscoreDialog(this));
		mInfo.addSeparator();

		// Homepage
		path = "Icons/icon_home.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JMenuItem miHome = new JMenuItem("<html><left>ReMeM:BER</html>", imageIcon);
		miHome.setToolTipText(beschriftungen_1.text_miHome);
		mInfo.add(miHome);
		miHome.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					String path = "http://www.reaction-memory.example/english/index.html";
					URI uri = new URI(path);

					// Opens the home page in the default browser; failures are ignored.
					Desktop.getDesktop().browse(uri);
				} catch (Exception e2) {
				}
			}
		});
		mInfo.addSeparator();

		// Version
		path = "Icons/ChemiseFavicon.png";
		imageURL = null;
		try {
			imageURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		imageIcon = new ImageIcon(imageURL);
		JMenuItem miVersion = new JMenuItem("<html><left><u>Re</u>action <u>Me</u>chanisms <u>M</u>emory:<br><u>B</u>onds, <u>E</u>ducts, <u>R</u>eactions<br><br>Version 01/2016</html>", imageIcon);
		mInfo.add(miVersion);

		// Schreiben
		JMenuItem schreiben = new JMenuItem("Schreiben");
		schreiben.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				highscore_loeschen();
			}
		});

		// Fixed preferred size keeps the slider at 200 by 15 pixels in the bar.
		fSchritt = new JSlider(0, 100) {
			@Override
			public Dimension getPreferredSize() {
			return new Dimension(200, 15);
			}
		};
		fSchritt.setValue(0);

		// The listener only reacts while the user drags, so setValue calls made elsewhere do not
		// repaint a card.
		FrameMorphChangeListener listener = new FrameMorphChangeListener();
		fSchritt.addChangeListener(listener);

		memMB.add(fSchritt);
		frameAnzahl = new JLabel("   0/0   ");
		memMB.add(frameAnzahl);
		return memMB;
	}

	/**
	 * Shows only the file name of a File list entry instead of its full path.
	 */
	private class SimpleFileCellRenderer extends DefaultListCellRenderer implements ListCellRenderer<Object> {

		@Override
		public Component getListCellRendererComponent(JList<? extends Object> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			return super.getListCellRendererComponent(list, ((File) value).toPath().getFileName(), index, isSelected, cellHasFocus);
		}
	}

	/**
	 * Deals a new game: picks kartenAnzahl files, places each twice at random in a new grid, and
	 * resets counters, scores and jokers.
	 */
	void neues_Spiel() {

		// Fewer than three pairs is refused with a warning and nothing is dealt.
		if (kartenAnzahl < 3) {
			JOptionPane.showMessageDialog(null, beschriftungen_1.text_Mindestreaktionszahl, "", JOptionPane.WARNING_MESSAGE);
		} else {
			if (kartenRueckenZaehler == 1) {
				kartenRueckenZaehler = 2;
				URL imageURL = null;
				try {
					try {
						imageURL = this.getClass().getClassLoader().getResource("Icons/ruecken_1.jpeg");
					} catch (Exception e) {
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}

					// If the resource is missing, building the icon can throw, and the fallback
					// loads Icons/Hintergrund.jpg from the working directory instead.
					kartenRuecken = new ImageIcon(imageURL).getImage();
				} catch (Exception e) {
					kartenRuecken = new ImageIcon("Icons/Hintergrund.jpg").getImage();
				}

			} else {
				kartenRueckenZaehler = 1;
				URL imageURL = null;
				try {
					try {
						imageURL = this.getClass().getClassLoader().getResource("Icons/ruecken_2.jpeg");
					} catch (Exception e) {
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
					kartenRuecken = new ImageIcon(imageURL).getImage();
				} catch (Exception e) {
					kartenRuecken = new ImageIcon("Icons/Hintergrund.jpg").getImage();
				}
			}

			richtigeKarte = false;
			spielstart = false;
			// Size is saved because pack below would shrink or grow the window; setSize at the end
			// restores it.
			int width = getWidth();
			int height = getHeight();
			versuchsZahl_1 = 0;
			versuchsZahl_2 = 0;
			karten_aufgedeckt_Spieler_1 = 0;
			karten_aufgedeckt_Spieler_2 = 0;
			punkte_Spieler_1 = 0;
			punkte_Spieler_2 = 0;
			if (spielerZahl == 1) {
				aktiverSpieler = 1;
			}
			joker_verteilen();
			set_versuchsZaehler();
			// On the first deal panelCenter and the array are still null; the resulting exception
			// is caught and only resets the cursor.
			try {
				remove(panelCenter);
				validate();
			} catch (Exception e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			try {
				for (int i = 0; i < myContentPane_array.length; i++) {
					remove(myContentPane_array[i]);
				}
			} catch (Exception e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			File[] fileListe = null;

			if (boolZufall) {
				File zielVerz = new File("examples");
				fileListe = zielVerz.listFiles();
				kartenAnordnung = arrayAnordnung(kartenAnzahl);
				myContentPane_array = new MyContentPane[kartenAnzahl * 2];
				zufallszahlen = new int[kartenAnzahl];

				// Pool exhausted: the warning shows the folder size, with an extra line when fewer
				// pairs are dealt than files exist, and the pool is refilled.
				if (restlicheKartenzahl <= 0) {
					kartenAnzahl = (int) spKartenzahl.getValue() / 2;
					if (kartenAnzahl < fileArrayListe_Auto.length) {
						JOptionPane.showMessageDialog(null, "<html>" + beschriftungen_1.text_durchgespielt_1 + fileArrayListe_Auto.length + beschriftungen_1.text_durchgespielt_2
								+ beschriftungen_1.text_durchgespielt_3 + "</html>", "", JOptionPane.WARNING_MESSAGE);
					} else {

						JOptionPane.showMessageDialog(null, "<html>" + beschriftungen_1.text_durchgespielt_1 + fileArrayListe_Auto.length + beschriftungen_1.text_durchgespielt_2
								+ "</html>", "", JOptionPane.WARNING_MESSAGE);
					}
					fileArrayListe_Auto = zielVerz.listFiles();
					restlicheKartenzahl = fileArrayListe_Auto.length;
				}

				// -1 marks free slots, since 0 is a valid file index.
				for (int i = 0; i < kartenAnzahl; i++) {
					zufallszahlen[i] = -1;
				}
				int besetzt = 0;

				// Fewer unseen files than pairs: all of them are taken first, then the rest is
				// drawn from the whole folder; with 10 files, 3 unseen and 5 pairs, 3 come from
				// the pool and 2 more are drawn.
				if (kartenAnzahl > restlicheKartenzahl) {
					for (int i = 0; i < fileArrayListe_Auto.length; i++) {
						if (fileArrayListe_Auto[i] != null) {
							zufallszahlen[besetzt] = i;
							fileArrayListe_Auto[i] = null;
							restlicheKartenzahl--;
							besetzt++;
						}
					}
					// Rejection sampling: a drawn index already in this deal sets schonGezogen, and
					// i-- retries the same slot. The loop ends only if the folder holds at least
					// kartenAnzahl files.
					for (int i = besetzt; i < kartenAnzahl; i++) {
						int rndm = (int) (Math.random() * fileListe.length);
						boolean schonGezogen = false;
						for (int k = 0; k <= i; k++) {
							if (rndm == zufallszahlen[k]) {
								schonGezogen = true;
							}
						}
						if (schonGezogen) {
							i--;
						} else {
							zufallszahlen[i] = rndm;
							fileArrayListe_Auto[rndm] = null;
							restlicheKartenzahl--;
						}
					}
				} else {
					// Enough unseen files: a draw is retried until it hits a pool entry that is
					// still non-null and not already in this deal.
					for (int i = besetzt; i < kartenAnzahl; i++) {
						int rndm = (int) (Math.random() * fileListe.length);
						boolean schonGezogen = false;
						for (int k = 0; k <= i; k++) {
							if (rndm == zufallszahlen[k] || fileArrayListe_Auto[rndm] == null) {
								schonGezogen = true;
							}
						}
						if (schonGezogen) {
							i--;
						} else {
							zufallszahlen[i] = rndm;
							fileArrayListe_Auto[rndm] = null;
							restlicheKartenzahl--;
						}
					}
				}
			} else {
				// Chosen-file mode: pair count equals the chosen list size, and the loop fills
				// zufallszahlen with a random order of all its indices.
				fileListe = fileArrayListe;
				kartenAnzahl = fileListe.length;
				kartenAnordnung = arrayAnordnung(kartenAnzahl);
				myContentPane_array = new MyContentPane[kartenAnzahl * 2];
				zufallszahlen = new int[kartenAnzahl];
				for (int i = 0; i < kartenAnzahl; i++) {
					int rndm = (int) (Math.random() * fileListe.length);
					boolean schonGezogen = false;
					for (int k = 0; k < i; k++) {
						if (rndm == zufallszahlen[k]) {
							schonGezogen = true;
						}
					}
					if (schonGezogen) {
						i--;
					} else {
						zufallszahlen[i] = rndm;
					}
				}
			}

			// Each index is written twice, for example [4, 1, 7] becomes [4, 1, 7, 4, 1, 7],
			// before shuffling.
			zufallszahlen_doppelt = Arrays.copyOf(zufallszahlen, zufallszahlen.length + zufallszahlen.length);
			System.arraycopy(zufallszahlen, 0, zufallszahlen_doppelt, zufallszahlen.length, zufallszahlen.length);
			zufallszahlen_doppelt = arrayMix(zufallszahlen_doppelt);

			panelCenter = new JPanel();
			panelCenter.setLayout(new GridLayout(kartenAnordnung[0], kartenAnordnung[1]));
			add(panelCenter, BorderLayout.CENTER);

			// Panel i shows the file at zufallszahlen_doppelt[i] and keeps i as its panel number.
			for (int i = 0; i < zufallszahlen_doppelt.length; i++) {
				myContentPane_array[i] = new MyContentPane();
				myContentPane_array[i].reaktionNummer = zufallszahlen_doppelt[i];
				myContentPane_array[i].panelNummer = i;
				myContentPane_array[i].reaktionFile = fileListe[zufallszahlen_doppelt[i]];
				panelCenter.add(myContentPane_array[i]);
			}

			// Within each pair, the panel earlier in grid order gets kartenPaarNr 1 and the later
			// one 2; frame modes 2 and 3 and name mode read this number.
			for (int i = 0; i < zufallszahlen.length; i++) {
				int reaktion = zufallszahlen[i];
				int paarNr = 1;
				for (int j = 0; j < zufallszahlen_doppelt.length; j++) {
					if (reaktion == myContentPane_array[j].reaktionNummer) {
						myContentPane_array[j].kartenPaarNr = paarNr;
						paarNr = 2;
					}
				}
			}
			pack();
			setSize(width, height);
		}
	}

	/**
	 * Swaps every position with a uniformly chosen one across the whole array; the array is
	 * changed in place, returned, and always stays a permutation of its input.
	 */
	private static int[] arrayMix(int[] array) {

		Random rand = new Random();

		for (int i = 0; i < array.length; i++) {
			int index = rand.nextInt(array.length);
			int temp = array[i];
			array[i] = array[index];
			array[index] = temp;
		}
		return array;
	}

	// Rasteranordnung (Zeilen, Spalten) abhängig von der Zahl der Kartenpaare
	private static int[] arrayAnordnung(int kartenAnzahl1) {

		// Row count 0 lets GridLayout derive the rows: 5 pairs fall under "> 3" and give 3
		// columns, so 10 cards take 4 rows; 20 pairs fall under ">= 18" and give 6 columns, so 40
		// cards take 7 rows.
		int[][] kartenAnordnung = { { 0, 2 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 0, 6 }, { 0, 7 }, { 0, 8 }, { 0, 9 }, { 0, 10 }, { 0, 11 }, { 0, 12 } };

		if (kartenAnzahl1 >= 50) {
			return kartenAnordnung[10];
		}
		if (kartenAnzahl1 > 45) {
			return kartenAnordnung[9];
		}
		if (kartenAnzahl1 > 40) {
			return kartenAnordnung[8];
		}
		if (kartenAnzahl1 > 36) {
			return kartenAnordnung[7];
		}
		if (kartenAnzahl1 > 28) {
			return kartenAnordnung[6];
		}
		if (kartenAnzahl1 >= 25) {
			return kartenAnordnung[5];
		}
		if (kartenAnzahl1 >= 18) {
			return kartenAnordnung[4];
		}
		if (kartenAnzahl1 >= 13) {
			return kartenAnordnung[3];
		}
		if (kartenAnzahl1 > 6) {
			return kartenAnordnung[2];
		}
		if (kartenAnzahl1 > 3) {
			return kartenAnordnung[1];
		}
		return kartenAnordnung[0];
	}

	/**
	 * Reshuffles the current cards into new places without choosing new files, resetting counters
	 * and jokers the same way neues_Spiel does.
	 */
	private void karten_neu_mischen() {

		spiel_beendet = false;
		richtigeKarte = false;
		spielstart = false;
		int width = getWidth();
		int height = getHeight();
		versuchsZahl_1 = 0;
		versuchsZahl_2 = 0;
		karten_aufgedeckt_Spieler_1 = 0;
		karten_aufgedeckt_Spieler_2 = 0;
		punkte_Spieler_1 = 0;
		punkte_Spieler_2 = 0;
		if (spielerZahl == 1) {
			aktiverSpieler = 1;
		}
		joker_verteilen();
		set_versuchsZaehler();
		try {
			remove(panelCenter);
			validate();
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		try {
			for (int i = 0; i < myContentPane_array.length; i++) {
				remove(myContentPane_array[i]);
			}
		} catch (Exception e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		// Only positions change; zufallszahlen, kartenAnordnung and the file choice stay the same.
		zufallszahlen_doppelt = arrayMix(zufallszahlen_doppelt);
		File zielVerz = new File("examples");
		File[] fileListe = zielVerz.listFiles();
		// In chosen-file mode the panels must index the chosen list, as zufallszahlen were drawn
		// from it.
		if (!boolZufall) {
			fileListe = fileArrayListe;
			kartenAnzahl = Math.min(kartenAnzahl, fileListe.length);
		}

		panelCenter = new JPanel();
		panelCenter.setLayout(new GridLayout(kartenAnordnung[0], kartenAnordnung[1]));
		add(panelCenter, BorderLayout.CENTER);

		for (int i = 0; i < zufallszahlen_doppelt.length; i++) {
			myContentPane_array[i] = new MyContentPane();
			myContentPane_array[i].reaktionNummer = zufallszahlen_doppelt[i];
			myContentPane_array[i].panelNummer = i;
			myContentPane_array[i].reaktionFile = fileListe[zufallszahlen_doppelt[i]];
			panelCenter.add(myContentPane_array[i]);
		}

		// Pair numbers are recomputed because after shuffling a different panel of each pair comes
		// first.
		for (int i = 0; i < zufallszahlen.length; i++) {
			int reaktion = zufallszahlen[i];
			int paarNr = 1;
			for (int j = 0; j < zufallszahlen_doppelt.length; j++) {
				if (reaktion == myContentPane_array[j].reaktionNummer) {
					myContentPane_array[j].kartenPaarNr = paarNr;
					paarNr = 2;
				}
			}
		}
		pack();
		setSize(width, height);
	}

	/**
	 * Turns every card face down and restores the game's starting state without dealing: attempts,
	 * pairs, points and jokers go back to the values dealt by joker_verteilen.
	 */
	private void karten_zudecken() {

		spiel_beendet = false;
		richtigeKarte = false;
		spielstart = false;
		anzahl_aufgedeckte_Karten = 0;

		frameAnzahl.setText("   0/0   ");
		fSchritt.setValue(0);

		for (int i = 0; i < myContentPane_array.length; i++) {
			myContentPane_array[i].meldung = "";
			myContentPane_array[i].hinweis = false;
			myContentPane_array[i].show = false;
			myContentPane_array[i].show_panelImage = false;
			myContentPane_array[i].aufgedeckt = false;
			myContentPane_array[i].repaint();
		}
		versuchsZahl_1 = 0;
		versuchsZahl_2 = 0;
		karten_aufgedeckt_Spieler_1 = 0;
		karten_aufgedeckt_Spieler_2 = 0;

		// Points restart at each player's dealt joker count, matching joker_verteilen.
		punkte_Spieler_1 = jokerZahl_Spieler_1_M;
		punkte_Spieler_2 = jokerZahl_Spieler_2_M;

		if (spielerZahl == 1) {
			aktiverSpieler = 1;
		}
		jokerZahl_Spieler_1 = jokerZahl_Spieler_1_M;
		jokerZahl_Spieler_2 = jokerZahl_Spieler_2_M;
		set_versuchsZaehler();
	}

	/**
	 * Deals jokers: maxJoker is a tenth of the cards, rounded up; one player gets zz up to
	 * maxJoker, the other zn up to what is left, so both together never exceed maxJoker.
	 */
	private void joker_verteilen() {
		// 6 pairs give 12 cards, so maxJoker is ceil(1.2) = 2.
		int maxJoker = (int) Math.ceil((kartenAnzahl * 2) / 10.0);
		int zz = (int) Math.round(Math.random() * maxJoker);
		int zn = (int) Math.round(Math.random() * (maxJoker - zz));
		// Math.round of a value below 1 gives 0 or 1, so rn is 1 or 2 and decides which player
		// receives zz.
		int rn = (int) (1 + Math.round(Math.random() * 1));
		if (rn == 1) {
			jokerZahl_Spieler_1 = zn;
			jokerZahl_Spieler_1_M = zn;
			jokerZahl_Spieler_2 = zz;
			jokerZahl_Spieler_2_M = zz;
		} else {
			jokerZahl_Spieler_1 = zz;
			jokerZahl_Spieler_1_M = zz;
			jokerZahl_Spieler_2 = zn;
			jokerZahl_Spieler_2_M = zn;
		}

		// Each joker held adds one starting point.
		punkte_Spieler_1 = jokerZahl_Spieler_1_M;
		punkte_Spieler_2 = jokerZahl_Spieler_2_M;
	}

	/**
	 * Handles a left click on a card: starts the clock, closes a finished turn, or turns the first
	 * or second card of a turn and scores it; after the game ends a click only previews the card.
	 */
	private void dateiClick(File reaktionFile, int reaktionNummer1, int panelNummer) {
		if (!spiel_beendet) {
			frameAnzahl.setText("   0/0   ");
			// Any click clears the green help hints.
			for (int i = 0; i < myContentPane_array.length; i++) {
				myContentPane_array[i].hinweis = false;
				myContentPane_array[i].repaint();
			}
			
			if(spielstart == false){
				spielzeit = System.currentTimeMillis();
				spielstart = true;
			};

			// Third click of a turn: both turned cards go face down (matched cards still paint
			// through their aufgedeckt flag) and the click does not turn a new card.
			if (anzahl_aufgedeckte_Karten == 2) {

				if (!richtigeKarte && sound) {
					fanfare("Sound/flipcard_2.wav");
				} else if (richtigeKarte && sound) {
					fanfare("Sound/bing.wav");
				}
				richtigeKarte = false;
				anzahl_aufgedeckte_Karten = 0;
				fSchritt.setValue(0);
				for (int i = 0; i < myContentPane_array.length; i++) {

					myContentPane_array[i].show = false;
					myContentPane_array[i].show_panelImage = false;
					myContentPane_array[i].repaint();
				}
				set_versuchsZaehler();
				if (spielerZahl == 2) {
					// spielerwechsel only announces whose turn it is; the switch itself already
					// happened on the mismatch.
					spielerwechsel();
				}
			} else { // Anzahl_aufgedeckte_Karten != 2

				// Matched cards ignore clicks apart from clearing their message.
				if (myContentPane_array[panelNummer].aufgedeckt) {
					myContentPane_array[panelNummer].meldungSetzen("");
					return;
				}

				if(sound)
					fanfare("Sound/flipcard.wav");

				if (anzahl_aufgedeckte_Karten == 0) {
					// An attempt is counted when the first card of a turn is turned, and only
					// while pairs remain.
					if ((aktiverSpieler == 1) && ((karten_aufgedeckt_Spieler_1 + karten_aufgedeckt_Spieler_2) < kartenAnzahl)) {
						versuchsZahl_1++;
					}

					if ((aktiverSpieler == 2) && ((karten_aufgedeckt_Spieler_1 + karten_aufgedeckt_Spieler_2) < kartenAnzahl)) {
						versuchsZahl_2++;
					}

					set_versuchsZaehler();
					anzahl_aufgedeckte_Karten = 1;
					aufgedeckte_Karte_1 = panelNummer;
					reaktionNummer = myContentPane_array[panelNummer].reaktionNummer;
					// myContentPane follows the card just turned so slider drags repaint it.
					myContentPane = myContentPane_array[panelNummer];
					myContentPane_array[panelNummer].show = true;
					karte_oeffnen(reaktionFile, panelNummer);
				} // aufgedeckte_Karte_1 != panelNummer
				else if (panelNummer != aufgedeckte_Karte_1) {

					if(sound)
					fanfare("Sound/flipcard.wav");

					anzahl_aufgedeckte_Karten = 2;
					myContentPane = myContentPane_array[panelNummer];
					myContentPane_array[panelNummer].show = true;

					// The first card switches from the shared live image to its own stored
					// panelImage, so image can be reused for the second card.
					myContentPane_array[aufgedeckte_Karte_1].show_panelImage = true;
					myContentPane_array[aufgedeckte_Karte_1].show = false;
					myContentPane_array[aufgedeckte_Karte_1].repaint();

					// A match flags both cards as found and gives the active player 2 points.
					if (reaktionNummer == myContentPane_array[panelNummer].reaktionNummer) {
						
						if(sound)
							richtigeKarte = true;

						myContentPane_array[aufgedeckte_Karte_1].aufgedeckt = true;
						myContentPane_array[panelNummer].aufgedeckt = true;

						if ((aktiverSpieler == 1) && ((karten_aufgedeckt_Spieler_1 + karten_aufgedeckt_Spieler_2) < kartenAnzahl)) {
							karten_aufgedeckt_Spieler_1 = karten_aufgedeckt_Spieler_1 + 1;
							punkte_Spieler_1 = punkte_Spieler_1 + 2;
						}

						if ((aktiverSpieler == 2) && ((karten_aufgedeckt_Spieler_1 + karten_aufgedeckt_Spieler_2) < kartenAnzahl)) {
							karten_aufgedeckt_Spieler_2 = karten_aufgedeckt_Spieler_2 + 1;
							punkte_Spieler_2 = punkte_Spieler_2 + 2;
						}
						set_versuchsZaehler();
					}

					// A miss in two-player mode passes the turn before the second card is shown.
					if ((reaktionNummer != myContentPane_array[panelNummer].reaktionNummer) && spielerZahl == 2) {
						set_aktiverSpieler();
					}
					karte_oeffnen(reaktionFile, panelNummer);

					// The game ends once the pairs found by both players cover every card.
					if (((karten_aufgedeckt_Spieler_2 * 2) + (karten_aufgedeckt_Spieler_1 * 2)) == (kartenAnzahl * 2)) {
						spielende();
					}
				} else
					myContentPane_array[panelNummer].meldungSetzen("");
			}
		} else {
			// After the game ends, a click shows only this card and all others go back to their
			// resting state.
			frameAnzahl.setText("   0/0   ");
			for (int i = 0; i < myContentPane_array.length; i++) {
				myContentPane_array[i].hinweis = false;
				myContentPane_array[i].show = false;
				myContentPane_array[i].show_panelImage = false;
				myContentPane_array[i].repaint();
			}
			
			myContentPane_array[panelNummer].show = true;
			karte_oeffnen(reaktionFile, panelNummer);
		}
	}

	/**
	 * Shows a message naming the player whose turn it is now.
	 */
	private void spielerwechsel() {
		if (aktiverSpieler == 1) {
			JOptionPane.showMessageDialog(null, beschriftungen_1.text_spieler_1, "", JOptionPane.WARNING_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(null, beschriftungen_1.text_spieler_2, "", JOptionPane.WARNING_MESSAGE);
		}
	}

	private void set_aktiverSpieler() {
		if (aktiverSpieler == 1) {
			aktiverSpieler = 2;
		} else {
			aktiverSpieler = 1;
		}
	}

	/**
	 * Rewrites both score labels (cards shown as pairs times 2) and colours them: green for the
	 * player to move while pairs remain, yellow for the winner afterwards, both yellow on a tie.
	 */
	private void set_versuchsZaehler() {
		versuchsZaehler_1.setText(
				beschriftungen_1.text_versuchsZaehler_1_1 + versuchsZahl_1 + beschriftungen_1.text_versuchsZaehler_1_2 + karten_aufgedeckt_Spieler_1 * 2 + beschriftungen_1.text_versuchsZaehler_1_3 + punkte_Spieler_1);
		versuchsZaehler_2.setText(
				beschriftungen_1.text_versuchsZaehler_2_1 + versuchsZahl_2 + beschriftungen_1.text_versuchsZaehler_2_2 + karten_aufgedeckt_Spieler_2 * 2 + beschriftungen_1.text_versuchsZaehler_2_3 + punkte_Spieler_2);

		if ((karten_aufgedeckt_Spieler_1 + karten_aufgedeckt_Spieler_2) < kartenAnzahl) {
			if (aktiverSpieler == 1) {
				versuchsZaehler_1.setBackground(Color.green);
				versuchsZaehler_2.setBackground(Color.lightGray);
			} else {
				versuchsZaehler_2.setBackground(Color.green);
				versuchsZaehler_1.setBackground(Color.lightGray);
			}
		} else {
			int sieger = sieger();
			if (sieger == 1) {
				versuchsZaehler_1.setBackground(Color.yellow);
				versuchsZaehler_2.setBackground(Color.lightGray);
			} else if (sieger == 2) {
				versuchsZaehler_1.setBackground(Color.lightGray);
				versuchsZaehler_2.setBackground(Color.yellow);
			} else {
				versuchsZaehler_1.setBackground(Color.yellow);
				versuchsZaehler_2.setBackground(Color.yellow);
			}
		}
		// In one-player mode the second label is blanked after being set above.
		if (spielerZahl == 1) {
			versuchsZaehler_2.setText("");
			versuchsZaehler_2.setBackground(Color.lightGray);
		}
	}

	/**
	 * Winner by points, then by pairs found, then by fewer attempts; 0 means a full tie. With
	 * points 8 to 8, pairs 3 to 3 and attempts 5 to 7, player 1 wins.
	 */
	private int sieger() {
		if (punkte_Spieler_1 > punkte_Spieler_2) {
			return 1;
		} else if (punkte_Spieler_1 < punkte_Spieler_2) {
			return 2;
		} else if (punkte_Spieler_1 == punkte_Spieler_2 && karten_aufgedeckt_Spieler_1 > karten_aufgedeckt_Spieler_2) {
			return 1;
		} else if (punkte_Spieler_1 == punkte_Spieler_2 && karten_aufgedeckt_Spieler_1 < karten_aufgedeckt_Spieler_2) {
			return 2;
		} else if (punkte_Spieler_1 == punkte_Spieler_2 && karten_aufgedeckt_Spieler_1 == karten_aufgedeckt_Spieler_2 && versuchsZahl_1 < versuchsZahl_2) {
			return 1;
		} else if (punkte_Spieler_1 == punkte_Spieler_2 && karten_aufgedeckt_Spieler_1 == karten_aufgedeckt_Spieler_2 && versuchsZahl_1 > versuchsZahl_2) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * Updates one-player records in highscore.txt: row 0 holds best points, row kartenAnzahl holds
	 * best time for that many pairs; improved rows get today's date and set the record flags read
	 * by spielende.
	 */
	private void highscore_schreiben(String spielzeit) {
		// One row per folder file plus row 0, matching the layout highscore_loeschen writes.
		String[][] info = new String[new File("examples").listFiles().length + 1][3];
		BufferedReader reader = null;
		String fileName = "highscore.txt";

		File datei = new File(fileName);
		// The program exits when highscore.txt is not a readable file.
		if (!datei.canRead() || !datei.isFile()) {
			System.exit(0);
		}

		try {
			reader = new BufferedReader(new FileReader(fileName));
			String text = null;

			int i = 0;
			while ((text = reader.readLine()) != null) {
				String[] info_1 = text.split(";");
				info[i][0] = info_1[0];
				if ((i == 0) && (spielerZahl == 1) && (punkte_Spieler_1 > Integer.parseInt(info_1[1]))) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
					Date today = new Date();
					String date = sdf.format(today);
					info[i][1] = String.valueOf(punkte_Spieler_1);
					info[i][2] = date;
					neueHoechstpunktzahl = true;
				} else if ((i == kartenAnzahl) && (spielerZahl == 1) && ((Double.parseDouble(spielzeit) < Double
						.parseDouble(info_1[1])) || (Double.parseDouble(info_1[1]) == 0.0))) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
					Date today = new Date();
					String date = sdf.format(today);
					info[i][1] = spielzeit;
					info[i][2] = date;
					neueBestzeit = true;
				} else {
					info[i][1] = info_1[1];
					info[i][2] = info_1[2];
				}

				// Reading stops at the row for the last pool index, so extra lines in the file are
				// dropped.
				if (i == fileArrayListe_Auto.length)
					break;
				i++;
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}

		BufferedWriter writer = null;
		try {
			FileWriter fw = new FileWriter("highscore.txt");
			writer = new BufferedWriter(fw);

			// The whole file is rewritten from info, including rows this game did not change.
			for (int i = 0; i < info.length; i++) {
				writer.write(info[i][0] + ";" + info[i][1] + ";" + info[i][2]);
				writer.newLine();
			}

			writer.close();

		} catch (IOException e) {
			System.err.println("Konnte Datei nicht erstellen");
		} finally {
			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Resets highscore.txt to one "i;0;00.00.0000" row per folder file plus row 0, keeping match
	 * points: spielstand_lesen loads them before the overwrite and spielstand_speichern writes
	 * them back into rows 1 and 2.
	 */
	final void highscore_loeschen() {
		BufferedWriter writer = null;

		try {
			spielstand_lesen();
			FileWriter fw = new FileWriter("highscore.txt");
			writer = new BufferedWriter(fw);

			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
			Date today = new Date();

			File zielVerz = new File("examples");
			File[] fileListe = zielVerz.listFiles();

			for (int i = 0; i < fileListe.length + 1; i++) {

				writer.write(i + ";" + "0" + ";" + "00.00.0000");
				writer.newLine();
			}
			writer.close();
			spielstand_speichern();

		} catch (IOException e) {
			System.err.println("Konnte Datei nicht erstellen");
		} finally {
			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Writes matchPunkte_Spieler_1 and _2 into rows 1 and 2 of highscore.txt with a zero date and
	 * copies every other row unchanged.
	 */
	private void spielstand_speichern() {
		String[][] info = new String[new File("examples").listFiles().length + 1][3];
		BufferedReader reader = null;
		String fileName = "highscore.txt";

		File datei = new File(fileName);
		if (!datei.canRead() || !datei.isFile()) {
			System.exit(0);
		}

		try {
			reader = new BufferedReader(new FileReader(fileName));
			String text = null;

			int i = 0;
			while ((text = reader.readLine()) != null) {
				String[] info_1 = text.split(";");
				info[i][0] = info_1[0];
				if (i == 1) {
					info[i][1] = String.valueOf(matchPunkte_Spieler_1);
					info[i][2] = "00.00.0000";
				} else if (i == 2) {
					info[i][1] = String.valueOf(matchPunkte_Spieler_2);
					info[i][2] = "00.00.0000";
				} else {
					info[i][1] = info_1[1];
					info[i][2] = info_1[2];
				}

				i++;
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}

		BufferedWriter writer = null;
		try {
			FileWriter fw = new FileWriter("highscore.txt");
			writer = new BufferedWriter(fw);

			for (int i = 0; i < info.length; i++) {
				writer.write(info[i][0] + ";" + info[i][1] + ";" + info[i][2]);
				writer.newLine();
			}

			writer.close();

		} catch (IOException e) {
			System.err.println("Konnte Datei nicht erstellen");
		} finally {
			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Loads match points from rows 1 and 2 of highscore.txt into matchPunkte_Spieler_1 and _2; the
	 * file must have at least three lines.
	 */
	private void spielstand_lesen() {
		String[][] info = new String[new File("examples").listFiles().length + 1][3];
		BufferedReader reader = null;
		String fileName = "highscore.txt";

		File datei = new File(fileName);
		if (!datei.canRead() || !datei.isFile()) {
			System.exit(0);
		}

		try {
			reader = new BufferedReader(new FileReader(fileName));
			String text = null;

			int i = 0;
			while ((text = reader.readLine()) != null) {
				String[] info_1 = text.split(";");
				info[i][0] = info_1[0];
				info[i][1] = info_1[1];
				info[i][2] = info_1[2];

				i++;
			}
			matchPunkte_Spieler_1 = Integer.parseInt(info[1][1]);
			matchPunkte_Spieler_2 = Integer.parseInt(info[2][1]);

		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
	}

	/**
	 * Decodes a card's GIF into a fresh gifDecoder and puts one frame on the panel, both as the
	 * shared live image and as its own panelImage, chosen by schwierigGrad and pair number.
	 */
	private void karte_oeffnen(File reaktionFile, int panelNummer) {

		fSchritt.setValue(0);

		// A new decoder per card keeps frames of earlier cards from mixing into this one.
		gifDecoder = new GifDecoder();

		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			BufferedImage frameImage;
			try {
				FileInputStream fis = new FileInputStream(reaktionFile);
				gifDecoder.read(fis);
				fis.close();
			} catch (Exception e1) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			if ((gifDecoder.getFrameCount() > 0) || (gifDecoder.getFrameCount() == 0)) {
				try {
					// Slider range matches the frames: 12 frames give 0 to 11.
					fSchritt.setMaximum(gifDecoder.getFrameCount() - 1);
					frameImage = null;
					if (schwierigGrad == 0) {
						frameImage = gifDecoder.getFrame(0);
					} else if (schwierigGrad == 1) {
						// Mode 1 with 12 frames shows frame 11 and moves the slider there.
						frameImage = gifDecoder.getFrame(gifDecoder.getFrameCount() - 1);
						fSchritt.setValue(gifDecoder.getFrameCount() - 1);
					} else if (schwierigGrad == 2) {
						if (myContentPane_array[panelNummer].kartenPaarNr == 1) {
							frameImage = gifDecoder.getFrame(0);
						}
						if (myContentPane_array[panelNummer].kartenPaarNr == 2) {
							frameImage = gifDecoder.getFrame(gifDecoder.getFrameCount() - 1);
							fSchritt.setValue(gifDecoder.getFrameCount() - 1);
						}
					} else {
						// Mode 3 picks a frame at random, independently for each card of a pair.
						int number = 0;
						if (myContentPane_array[panelNummer].kartenPaarNr == 1) {
							number = (int) (Math.random() * gifDecoder.getFrameCount());
							frameImage = gifDecoder.getFrame(number);
							fSchritt.setValue(number);
						}
						if (myContentPane_array[panelNummer].kartenPaarNr == 2) {
							number = (int) (Math.random() * gifDecoder.getFrameCount());
							frameImage = gifDecoder.getFrame(number);
							fSchritt.setValue(number);
						}
					}
					// panelImage keeps this frame for painting after image moves on to another
					// card.
					myContentPane_array[panelNummer].panelImage = frameImage;
					
						image = frameImage;
						myContentPane_array[panelNummer].meldungSetzen("");
						myContentPane_array[panelNummer].repaint();
					
				} catch (Exception e1) { 
					fSchritt.setMaximum(100);
				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		} catch (java.lang.Error e1) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			image = null;
			myContentPane.repaint();
		} catch (Exception e1) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Ends a game: records times and scores, shows the result, and in two-player mode updates
	 * match points and the next start player; afterwards the board stays open with file names
	 * shown.
	 */
	private void spielende() {
		// Elapsed seconds; 42345 ms after the first click gives 42.345.
		spielzeit = (System.currentTimeMillis() - spielzeit) / 1000.0;

		String path = "Icons/icon_medal.png";
		URL iconURL = null;

		try {
			iconURL = this.getClass().getClassLoader().getResource(path);
		} catch (Exception e1) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		ImageIcon imageicon = new ImageIcon(iconURL);
		// Rounded to tenths before saving: 42.345 becomes round(423.45) / 10 = 42.3.
		highscore_schreiben("" + Math.round(spielzeit * 10.0) / 10.0);

		if (spielerZahl == 1) {
			if (neueHoechstpunktzahl && neueBestzeit) {
				JOptionPane.showMessageDialog(null,
						beschriftungen_1.text_spielende_1_1 + (Math.round(spielzeit * 10.0) / 10.0) + " s", "Highscore! " + punkte_Spieler_1 + beschriftungen_1.text_spielende_1_2,
						JOptionPane.INFORMATION_MESSAGE, imageicon);

				try {
					if(sound)
						fanfare("Sound/fanfare.wav");
				} catch (Exception e) {
				}

			} else if (neueHoechstpunktzahl) {
				JOptionPane.showMessageDialog(null,
						beschriftungen_1.text_spielende_2_1 + (Math.round(spielzeit * 10.0) / 10.0) + " s", "Highscore! " + punkte_Spieler_1 + beschriftungen_1.text_spielende_1_2,
						JOptionPane.INFORMATION_MESSAGE, imageicon);

				try {
					if(sound)
					fanfare("Sound/fanfare.wav");
				} catch (Exception e) {
				}

			} else if (neueBestzeit) {
				JOptionPane.showMessageDialog(null,
						beschriftungen_1.text_spielende_1_1 + (Math.round(spielzeit * 10.0) / 10.0) + " s", "", JOptionPane.INFORMATION_MESSAGE, imageicon);
			} else {
				JOptionPane.showMessageDialog(null, beschriftungen_1.text_spielende_2_1 + (Math.round(spielzeit * 10.0) / 10.0) + " s", "", JOptionPane.WARNING_MESSAGE);
			}

		} else {
			// The winner is taken before spielstand_lesen reloads match points, which replaces the
			// in-memory counts with the stored ones.
			int sieger = sieger();
			spielstand_lesen();
			// The start player alternates between games, and aktiverSpieler is set so the next
			// deal starts with that player.
			if (startSpieler == 1) {
				aktiverSpieler = 2;
			} else {
				aktiverSpieler = 1;
			}
			startSpieler = aktiverSpieler;
			if (sieger == 1) {
				matchPunkte_Spieler_1++;
				Object[] options = { "ok", beschriftungen_1.text_spielende_3_1 };
				int i = JOptionPane.showOptionDialog(null,
						"<html>" + beschriftungen_1.text_spielende_4_1 + "<br>" + beschriftungen_1.text_spielende_5_1 + matchPunkte_Spieler_1 + " : " + matchPunkte_Spieler_2 + "<br>"
								+ beschriftungen_1.text_spielende_6_1 + aktiverSpieler + "</html>",
						beschriftungen_1.text_spielende_7_1, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, imageicon, options, options[0]);

				if (i == JOptionPane.YES_OPTION) {

				} else if (i == JOptionPane.NO_OPTION) {
					matchPunkte_Spieler_1 = 0;
					matchPunkte_Spieler_2 = 0;
					spielstand_speichern();
				}

			} else if (sieger == 2) {
				matchPunkte_Spieler_2++;
				Object[] options = { "ok", beschriftungen_1.text_spielende_3_1 };
				int i = JOptionPane.showOptionDialog(null,
						"<html>" + beschriftungen_1.text_spielende_8_1 + "<br>" + beschriftungen_1.text_spielende_5_1 + matchPunkte_Spieler_1 + " : " + matchPunkte_Spieler_2 + "<br>"
								+ beschriftungen_1.text_spielende_6_1 + aktiverSpieler + "</html>",
						beschriftungen_1.text_spielende_7_1, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, imageicon, options, options[0]);

				if (i == JOptionPane.YES_OPTION) {

				} else if (i == JOptionPane.NO_OPTION) {
					matchPunkte_Spieler_1 = 0;
					matchPunkte_Spieler_2 = 0;
					spielstand_speichern();
				}

			} else {
				matchPunkte_Spieler_1++;
				matchPunkte_Spieler_2++;
				Object[] options = { "ok", beschriftungen_1.text_spielende_3_1 };
				int i = JOptionPane.showOptionDialog(null,
						"<html>" + beschriftungen_1.text_spielende_9_1 + "<br>" + beschriftungen_1.text_spielende_5_1 + matchPunkte_Spieler_1 + " : " + matchPunkte_Spieler_2 + "<br>"
								+ beschriftungen_1.text_spielende_6_1 + aktiverSpieler + "</html>",
						"", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

				if (i == JOptionPane.YES_OPTION) {
				} else if (i == JOptionPane.NO_OPTION) {
					matchPunkte_Spieler_1 = 0;
					matchPunkte_Spieler_2 = 0;
					spielstand_speichern();
				}
			}
			// Match points are stored after every two-player game.
			spielstand_speichern();
		}

		// From now on clicks only preview cards, and the record flags are cleared for the next
		// game.
		spiel_beendet = true;
		set_versuchsZaehler();
		spielstart = false;
		spielzeit = 0.0;
		neueHoechstpunktzahl = false;
		neueBestzeit = false;
	}

//	Sound melden
	private void fanfare(String fname){
		Clip clip = null;
		try (AudioInputStream sound = AudioSystem.getAudioInputStream(new File(fname))) {
			clip = AudioSystem.getClip();
			clip.open(sound);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// loop(0) plays the clip once without repeating. The clip closes when it stops, which
		// frees its line.
		if (clip != null) {
			clip.addLineListener(new LineListener() {

				@Override
				public void update(LineEvent event) {
					if (event.getType() == LineEvent.Type.STOP)
						event.getLine().close();
				}
			});
			clip.loop(0);
		}
	}

	/**
	 * While the user drags the slider, shows the chosen frame of the most recent card on
	 * myContentPane and a one-based counter, so value 0 of 12 frames reads "1/12".
	 */
	private class FrameMorphChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			if(((JSlider)e.getSource()).getValueIsAdjusting()) {
				try{
					gifZaehler = fSchritt.getValue();
					BufferedImage frameImage = null;
					try {
						frameImage = gifDecoder.getFrame(gifZaehler);
					}catch (Exception e1) {
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
					
					// A frame index the decoder cannot deliver leaves image null, and the card is
					// then painted without a picture.
					image = frameImage;
					
					try {
						String txt = "   " + (gifZaehler+1) + "/" + gifDecoder.getFrameCount() + "   ";
						frameAnzahl.setText(txt);
					} catch (Exception e3) {
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
					
					
					myContentPane.repaint();
				} catch(Exception ee){
				}
			}
		}
	}

	/**
	 * One card in the grid: holds its file, file index, pair number and grid index, forwards mouse
	 * clicks to the game, offers joker and help on right click, and paints back, live frame,
	 * stored frame or name.
	 */
	class MyContentPane extends JPanel implements MouseListener {

		/**
		 * Red text drawn in the middle of the card; a left press sets it to the waiting label.
		 */
		private String meldung = "";
		private File reaktionFile;
		private int reaktionNummer, kartenPaarNr, panelNummer;
		/**
		 * show marks the card whose picture is the shared live image; show_panelImage marks the
		 * turn's first card drawn from its own panelImage; aufgedeckt marks a matched card;
		 * hinweis paints a green hint overlay.
		 */
		boolean show = false;
		Image panelImage = null;
		boolean show_panelImage = false;
		boolean aufgedeckt = false;
		boolean hinweis = false;

		String meldungSetzen(String meldung) {
			this.meldung = meldung;
			return this.meldung;
		}

		public MyContentPane() {
			addMouseListener(this);
		}

		/**
		 * Builds and shows the right-click menu with a joker item, a help item and, once the card
		 * is face up or matched, its file name; it is called on press, release and click since the
		 * platform decides which one is the popup trigger.
		 */
		private void checkKontextMenue(MouseEvent e) {
			if (e.isPopupTrigger()) {
				JPopupMenu contextMenu = new JPopupMenu();

				// hinweiseSichtbar is true while help hints are on screen. Joker and help stay
				// disabled until the hints are cleared.
				boolean hinweiseSichtbar = false;
				for (int i = 0; i < myContentPane_array.length; i++) {
					if (myContentPane_array[i].hinweis) {
						hinweiseSichtbar = true;
						break;
					}
				}

				String path = "Icons/icon_joker.png";
				URL iconURL = null;
				try {
					iconURL = this.getClass().getClassLoader().getResource(path);
				} catch (Exception e1) {
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				ImageIcon imageIcon = new ImageIcon(iconURL);
				String str = "";
				int jokerZahl_aktiverSpieler = 0;

				if (aktiverSpieler == 1) {
					jokerZahl_aktiverSpieler = jokerZahl_Spieler_1;
				} else {
					jokerZahl_aktiverSpieler = jokerZahl_Spieler_2;
				}

				// The joker count is shown only while exactly one card of the turn is face up.
				if (anzahl_aufgedeckte_Karten == 1) {
					str = jokerZahl_aktiverSpieler + " x";
				}

				JMenuItem joker = new JMenuItem(str, imageIcon);
				joker.setHorizontalTextPosition(JMenuItem.LEFT);
				joker.setToolTipText(beschriftungen_1.text_miJoker);
				contextMenu.add(joker);

				joker.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {

						// Enabled only on the turn's face-up first card, so this panel is
						// aufgedeckte_Karte_1 and the loop finds its partner, the other panel with
						// the same file index.
						int jokerPanelNummer = 0;

						for (int i = 0; i < myContentPane_array.length; i++) {
							if (myContentPane_array[i].reaktionNummer == reaktionNummer && myContentPane_array[i].panelNummer != panelNummer) {
								myContentPane = myContentPane_array[panelNummer];
								jokerPanelNummer = i;
								break;
							}
						}
						anzahl_aufgedeckte_Karten = 2;
						myContentPane = myContentPane_array[jokerPanelNummer];
						myContentPane_array[jokerPanelNummer].show = true;
						myContentPane_array[aufgedeckte_Karte_1].show_panelImage = true;
						myContentPane_array[aufgedeckte_Karte_1].show = false;
						myContentPane_array[aufgedeckte_Karte_1].repaint();

						myContentPane_array[aufgedeckte_Karte_1].aufgedeckt = true;
						myContentPane_array[jokerPanelNummer].aufgedeckt = true;

						// A joker match counts as a found pair but earns 1 point instead of 2 and
						// uses up one joker, never going below zero.
						if ((aktiverSpieler == 1) && ((karten_aufgedeckt_Spieler_1 + karten_aufgedeckt_Spieler_2) < kartenAnzahl)) {
							karten_aufgedeckt_Spieler_1 = karten_aufgedeckt_Spieler_1 + 1;
							jokerZahl_Spieler_1 = Math.max(0, jokerZahl_Spieler_1 - 1);
							punkte_Spieler_1 = punkte_Spieler_1 + 1;
						}

						if ((aktiverSpieler == 2) && ((karten_aufgedeckt_Spieler_1 + karten_aufgedeckt_Spieler_2) < kartenAnzahl)) {
							karten_aufgedeckt_Spieler_2 = karten_aufgedeckt_Spieler_2 + 1;
							jokerZahl_Spieler_2 = Math.max(0, jokerZahl_Spieler_2 - 1);
							punkte_Spieler_2 = punkte_Spieler_2 + 1;
						}
						set_versuchsZaehler();
						// Using a joker always passes the turn in two-player mode.
						if (spielerZahl == 2) {
							set_aktiverSpieler();
						}

						karte_oeffnen(myContentPane_array[jokerPanelNummer].reaktionFile, jokerPanelNummer);

						if (((karten_aufgedeckt_Spieler_2 * 2) + (karten_aufgedeckt_Spieler_1 * 2)) == (kartenAnzahl * 2)) {
							spielende();
						}
					}
				});

				// Joker is disabled unless exactly one card is up, it is this card, the game is
				// running, no hints are visible and the active player still has a joker.
				if (!(anzahl_aufgedeckte_Karten == 1) || spiel_beendet || !show || hinweiseSichtbar || (jokerZahl_aktiverSpieler == 0)) {

					joker.setEnabled(false);
				}

				contextMenu.addSeparator();

				path = "Icons/icon_help.png";
				iconURL = null;
				try {
					iconURL = this.getClass().getClassLoader().getResource(path);
				} catch (Exception e1) {
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				Image icon = new ImageIcon(iconURL).getImage();
				imageIcon = new ImageIcon(icon);
				JMenuItem hilfe = new JMenuItem(imageIcon);
				hilfe.setToolTipText(beschriftungen_1.text_miHelp);
				contextMenu.add(hilfe);

				hilfe.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {

						// At most one decoy is chosen: with 4 pairs left, 8 cards minus 1 is 7 and
						// min(1, 7) gives 1; the dialog then mentions zahl + 1 cards.
						int zahl = Math.min(1, ((kartenAnzahl - karten_aufgedeckt_Spieler_1 - karten_aufgedeckt_Spieler_2) * 2) - 1);
						int[] hinweise = new int[zahl];
						// -1 marks an empty slot, since 0 is a card index.
						Arrays.fill(hinweise, -1);
						JOptionPane.showMessageDialog(null, beschriftungen_1.text_Hilfe_1 + (zahl + 1) + beschriftungen_1.text_Hilfe_2, "", JOptionPane.WARNING_MESSAGE);

						// Help costs the active player one point.
						if (aktiverSpieler == 1) {

							punkte_Spieler_1 = punkte_Spieler_1 - 1;
						} else {

							punkte_Spieler_2 = punkte_Spieler_2 - 1;
						}
						set_versuchsZaehler();

						// Decoys are drawn at random and retried when already chosen, from this
						// card's pair, or already matched.
						for (int i = 0; i < zahl; i++) {
							int rn = (int) (Math.random() * kartenAnzahl * 2);
							boolean verworfen = false;

							for (int k = 0; k <= i; k++) {

								if (rn == hinweise[k]) {
									verworfen = true;
								} 

								else if (myContentPane_array[rn].reaktionNummer == reaktionNummer) {
									verworfen = true;
								}

								else if (myContentPane_array[rn].aufgedeckt) {
									verworfen = true;
								}

							}
							if (verworfen) {
								i--;
							} else {
								hinweise[i] = rn;
							}
						}

						// The partner of the face-up card is always among the highlighted cards,
						// hidden among the decoys.
						for (int i = 0; i < myContentPane_array.length; i++) {
							if (myContentPane_array[i].reaktionNummer == reaktionNummer && myContentPane_array[i].panelNummer != panelNummer) {
								myContentPane_array[i].hinweis = true;
								myContentPane_array[i].repaint();
							}
						}

						for (int i = 0; i < hinweise.length; i++) {
							myContentPane_array[hinweise[i]].hinweis = true;
							myContentPane_array[hinweise[i]].repaint();
						}
					}
				});

				// Help is disabled unless exactly one card is up and it is this one, the game is
				// running and at least two pairs are still open.
				if (!(anzahl_aufgedeckte_Karten == 1) || (karten_aufgedeckt_Spieler_1 + karten_aufgedeckt_Spieler_2 >= kartenAnzahl - 1) || spiel_beendet || !show) {

					hilfe.setEnabled(false);
				}

				if (hinweiseSichtbar) {
					hilfe.setEnabled(false);
				}

				// The name line is added when the card is matched, or is face up with name mode
				// off; the file extension is cut after the last dot, so "a.gif" becomes "a" while
				// ".gif" stays as it is.
				if (!(!boolReaktionsName && (show || show_panelImage)) && !aufgedeckt) {
				} else {
					contextMenu.addSeparator();
					String str1 = reaktionFile.getName();
					int pos = str1.lastIndexOf(".");
					if (pos > 0) {
						str1 = str1.substring(0, pos);
					}
					contextMenu.add(new JLabel(str1));
				}

				contextMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}

		@Override
		public void mouseEntered(MouseEvent arg0) {
		}

		@Override
		public void mouseExited(MouseEvent arg0) {
		}

		/**
		 * A left press before the turn is full sets the waiting message and repaints, so it shows
		 * until the click is handled.
		 */
		@Override
		public void mousePressed(MouseEvent e) {

			if (SwingUtilities.isRightMouseButton(e)) {
				checkKontextMenue(e);
			}
			if (anzahl_aufgedeckte_Karten != 2) {
				if (SwingUtilities.isLeftMouseButton(e)) {

					meldungSetzen(beschriftungen_1.text_meldungSetzen);
					repaint();
				}
			}
		}

		@Override
		public void mouseReleased(MouseEvent arg0) {
			if (SwingUtilities.isRightMouseButton(arg0)) {
				checkKontextMenue(arg0);
			}
		}

		@Override
		public void mouseClicked(MouseEvent arg0) {

			// Clicking a card removes its own hint overlay before the click is handled.
			hinweis = false;

			if (SwingUtilities.isRightMouseButton(arg0)) {
				checkKontextMenue(arg0);
			}
			if (SwingUtilities.isLeftMouseButton(arg0)) {
				dateiClick(reaktionFile, reaktionNummer, panelNummer);
			}
		}

		/**
		 * Paints in layers: live shared frame if show is set, else stored panelImage for the first
		 * card or a matched card, else the back image, then hint overlay, border, message, card
		 * number, and file name after the game ends.
		 */
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			if (image != null && show) {

				// In name mode the first card of each pair shows its file name as bold text
				// instead of the picture.
				if (boolReaktionsName && kartenPaarNr == 1) {
					String str1 = reaktionFile.getName();
					int pos = str1.lastIndexOf(".");
					if (pos > 0) {
						str1 = str1.substring(0, pos);
					}
					g.setFont(getFont().deriveFont(Font.BOLD));
					g.drawString(str1, 5, (getHeight() / 2) + 5);
					g.setFont(getFont().deriveFont(Font.PLAIN));
	
				} else {

					double imageRatio = 1.0;
					double frameRatio = 1.0;
					try {
						imageRatio = (image.getWidth(null) * 1.0) / (image.getHeight(null) * 1.0);
						frameRatio = (getWidth() * 1.0) / (getHeight() * 1.0);
					} catch (Exception e) {
					}

					int width, height, imageHeightAsPercentOfItsWidth, imageWidthAsPercentOfItsHeight;
					try {
						g.setColor(Color.WHITE);
						g.fillRect(0, 0, getWidth(), getHeight());

						imageHeightAsPercentOfItsWidth = image.getHeight(null) * 100 / image.getWidth(null);
						imageWidthAsPercentOfItsHeight = image.getWidth(null) * 100 / image.getHeight(null);

						// Fits the image inside the panel keeping its aspect: a 200 by 100 panel
						// (ratio 2.0) with a 300 by 300 image (ratio 1.0) uses height 100 and
						// width 100 * 100 / 100 = 100, centred at x = 50.
						if (frameRatio < imageRatio) {
							width = getWidth();
							height = width * imageHeightAsPercentOfItsWidth / 100;
						} else {
							height = getHeight();
							width = height * imageWidthAsPercentOfItsHeight / 100;
						}

						g.drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), (getWidth() - width) / 2, (getHeight() - height) / 2, this);

					} catch (Exception ee) {
					}
				}
			} else if (panelImage != null && (show_panelImage || aufgedeckt)) {

				if (boolReaktionsName && kartenPaarNr == 1) {
					String str1 = reaktionFile.getName();
					int pos = str1.lastIndexOf(".");
					if (pos > 0) {
						str1 = str1.substring(0, pos);
					}
					g.setFont(getFont().deriveFont(Font.BOLD));
					g.drawString(str1, 5, (getHeight() / 2) + 5);
					g.setFont(getFont().deriveFont(Font.PLAIN));
				}

				else {

					double imageRatio = 1.0;
					double frameRatio = 1.0;

					try {
						g.setColor(Color.WHITE);
						g.fillRect(0, 0, getWidth(), getHeight());

						// Same fitting as above, using the card's own stored frame instead of the
						// shared image.
						imageRatio = (panelImage.getWidth(null) * 1.0) / (panelImage.getHeight(null) * 1.0);
						frameRatio = (getWidth() * 1.0) / (getHeight() * 1.0);
					} catch (Exception e) {
					}

					int width, height, imageHeightAsPercentOfItsWidth, imageWidthAsPercentOfItsHeight;
					imageHeightAsPercentOfItsWidth = panelImage.getHeight(null) * 100 / panelImage.getWidth(null);
					imageWidthAsPercentOfItsHeight = panelImage.getWidth(null) * 100 / panelImage.getHeight(null);

					if (frameRatio < imageRatio) {
						width = getWidth();
						height = width * imageHeightAsPercentOfItsWidth / 100;
					} else {
						height = getHeight();
						width = height * imageWidthAsPercentOfItsHeight / 100;
					}

					g.drawImage(panelImage.getScaledInstance(width, height, Image.SCALE_SMOOTH), (getWidth() - width) / 2, (getHeight() - height) / 2, this);

				}
			} else if (meldung != beschriftungen_1.text_meldungSetzen) {
				g.setColor(Color.white);
				g.fillRect(0, 0, getWidth(), getHeight());
				// The back image is drawn as a square of the panel's shorter side, centred along
				// the longer side.
				if (getWidth() > getHeight()) {
					g.drawImage(kartenRuecken, (getWidth() - getHeight()) / 2, 0, getHeight(), getHeight(), this);
				} else {
					g.drawImage(kartenRuecken, 0, (getHeight() - getWidth()) / 2, getWidth(), getWidth(), this);
				}
			}

			// The green hint fills the whole card, painted over any picture.
			if (hinweis) {
				g.setColor(Color.green);
				g.fillRect(0, 0, getWidth(), getHeight());
			}

			g.setColor(Color.black);
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

			g.setColor(Color.red);
			// The message is offset left of centre by 30 pixels and kept inside the panel on small
			// cards.
			g.drawString(meldung, Math.max(0, getWidth() / 2 - 30), Math.max(0, getHeight() / 2 + 5));
			if (meldung == "please wait" || meldung == "Bitte warten") {
				g.drawImage(waitIcon, Math.max(0, getWidth() / 2 - 5), Math.max(0, getHeight() / 2 + 10), this);
			}

			g.setColor(Color.gray);
			// Card numbers are shown starting at 1.
			g.drawString(beschriftungen_1.text_Nr + (panelNummer + 1), 5, 15);

			// After the game ends every card shows its file name at the bottom, except name-mode
			// cards that already show it as text.
			if (spiel_beendet) {
				if (boolReaktionsName && kartenPaarNr == 1) {
				} else {
					String str1 = reaktionFile.getName();
					int pos = str1.lastIndexOf(".");
					if (pos > 0) {
						str1 = str1.substring(0, pos);
					}
					g.drawString(str1, 5, getHeight() - 5);
				}
			}
		}
	}
}
