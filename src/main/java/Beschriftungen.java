/**
 * 
 * Textkonstanten für deutsche und englische Beschriftungen. 
 * 
 */
public class Beschriftungen {

    /**
     * Every label field stays null until englische_beschriftungen_setzen or
     * deutsche_beschriftungen_setzen runs, so one of them must be called before any text is shown;
     * joining a null field into a string would show the word "null".
     */
    String text_buEinSpieler;
    String text_buZweiSpieler;
    /**
     * The three fragments per player carry their own leading and trailing spaces, so with counts
     * placed between them, e.g. 4 tries, 6 cards and 3 points, the English text reads "player 1:
     * tries: 4 // upcards: 6 // points: 3".
     */
    String text_versuchsZaehler_1_1;
    String text_versuchsZaehler_1_2;
    String text_versuchsZaehler_1_3;
    String text_versuchsZaehler_2_1;
    String text_versuchsZaehler_2_2;
    String text_versuchsZaehler_2_3;
    String text_buNeuesSpiel;
    String text_spKartenzahl;
    String text_buZufall;
    String text_buAuswahl;
    String text_frame;

    String text_buMischen;
    String text_buZudecken;
    String text_buEM;
    String text_buPM;
    String text_buEP;
    String text_bu123;
    String text_name_bild;
    /**
     * Menu item labels; text_miSpeaker_on and text_miSpeaker_off are the two states of the sound
     * option.
     */
    String text_miHelp;
    String text_miJoker;
    String text_mInfo;
    String text_miHome;
    String text_miDescr;
    /**
     * Unlike the other menu fields, this one holds a file name rather than a label, and its value
     * differs by language.
     */
    String text_miDescr_file;
    String text_miSpeaker;
    String text_miSpeaker_on;
    String text_miSpeaker_off;
    /**
     * Column headers, in order: card count, time, date.
     */
    String text_highscore_kopf_1, text_highscore_kopf_2, text_highscore_kopf_3;
    String text_punkteInfo1_1;
    /**
     * Four pieces of one sentence with numbers between them; keeping them separate lets the German
     * order put "maximal" after the last number while the English puts "a maximum of" before it.
     */
    String text_punkteInfo2_1, text_punkteInfo2_2, text_punkteInfo2_3, text_punkteInfo2_4;
    String text_loeschHighscore;
    /**
     * Round-end messages: 1_1/1_2 and 2_1 cover a single player's result, 4_1, 8_1 and 9_1 the
     * three two-player outcomes, and 3_1 labels deleting the score.
     */
    String text_spielende_1_1, text_spielende_1_2, text_spielende_2_1, text_spielende_3_1,
            text_spielende_4_1, text_spielende_5_1, text_spielende_6_1, text_spielende_7_1,
            text_spielende_8_1, text_spielende_9_1;
    String text_Nr;
    String text_meldungSetzen;
    String text_meldungSetzen_1;
    String text_menuName;
    /**
     * Turn prompts for each of the two players, plus the end-of-game and congratulation texts.
     */
    String text_spieler_1, text_spieler_2, text_spielende, text_gratulation;
    String text_Hilfe_1, text_Hilfe_2;
    /**
     * Three pieces of the all-reactions-played message, with the reaction count placed between the
     * first two.
     */
    String text_durchgespielt_1, text_durchgespielt_2, text_durchgespielt_3;
    /**
     * The minimum of 3 reactions matches 6 cards because each reaction yields two cards.
     */
    String text_Mindestreaktionszahl;


    /**
     * Both setters assign the same set of fields, so whichever one ran last decides the language
     * of every label.
     */
    public void englische_beschriftungen_setzen() {
        text_buEinSpieler = "1 player";
        text_buZweiSpieler = "2 players";
        text_versuchsZaehler_1_1 = "player 1: tries: ";
        text_versuchsZaehler_1_2 = " // upcards: ";
        text_versuchsZaehler_1_3 = " // points: ";
        text_versuchsZaehler_2_1 = "player 2: tries: ";
        text_versuchsZaehler_2_2 = " // upcards: ";
        text_versuchsZaehler_2_3 = " // points: ";
        text_buNeuesSpiel = "new reactions";
        text_spKartenzahl = "number of cards";
        text_buZufall = "random selection";
        text_buAuswahl = "own selection";
        text_frame = "reactions";
        text_buMischen = "shuffling cards";
        text_buZudecken = "covering cards";
        text_buEM = "reactant memory";
        text_buPM = "product memory";
        text_buEP = "reactant-product memory";
        text_bu123 = "random memory";
        text_name_bild = "reaction name memory";
        text_miHelp = "help";
        text_miJoker = "joker";
        text_mInfo = "info";
        text_miHome = "home";
        text_miDescr = "description (pdf-file)";
        text_miDescr_file = "description.pdf";
        text_miSpeaker = "sounds";
        text_miSpeaker_on = "with sounds";
        text_miSpeaker_off = "no sounds";
        text_highscore_kopf_1 = "number of cards";
        text_highscore_kopf_2 = "time (sec.)";
        text_highscore_kopf_3 = "date";
        text_punkteInfo1_1 = " points. Achieved at ";
        text_punkteInfo2_1 = "";
        text_punkteInfo2_2 = " cardpoints + ";
        text_punkteInfo2_3 = " possible jokerpoints = a maximum of ";
        text_punkteInfo2_4 = " points.";
        text_loeschHighscore = "delete highscore table";
        text_spielende_1_1 = "Game round over. New best time: ";
        text_spielende_1_2 = " points";
        text_spielende_2_1 = "Game round over. Time: ";
        text_spielende_3_1 = "delete score";
        text_spielende_4_1 = "Game round over. Player 1 has won.";
        text_spielende_5_1 = "Score: ";
        text_spielende_6_1 = "Starter at the next round: player ";
        text_spielende_7_1 = "Congratulations!";
        text_spielende_8_1 = "Game round over. Player 2 has won.";
        text_spielende_9_1 = "The game round ended in a tie.";
        text_menuName = "reaction name";
        text_meldungSetzen = "please wait";
        text_spieler_1 = "Player 1, it's your move";
        text_spieler_2 = "Player 2, it's your move";
        text_spielende = "The game is over";
        text_gratulation = "Congratulations!";
        text_Hilfe_1 = "One of the ";
        text_Hilfe_2 = " green cards is correct. This help costs 1 point.";
        text_Nr = "no.: ";
        text_durchgespielt_1 = "All of the ";
        // The <BR> is an HTML line break; it only breaks the line where the joined text is shown
        // as HTML.
        text_durchgespielt_2 = " reactions have been played.<BR>";
        text_durchgespielt_3 = "Try it again with more cards.";
        text_Mindestreaktionszahl = "At least 3 reactions (6 cards).";
    }


    /**
     * Calling this after englische_beschriftungen_setzen replaces every English label in place,
     * since it writes the same fields.
     */
    public void deutsche_beschriftungen_setzen() {
        text_buEinSpieler = "1 Spieler";
        text_buZweiSpieler = "2 Spieler";
        text_versuchsZaehler_1_1 = "Spieler 1: Versuche: ";
        text_versuchsZaehler_1_2 = " // aufgedeckte Karten: ";
        text_versuchsZaehler_1_3 = " // Punkte: ";
        text_versuchsZaehler_2_1 = "Spieler 2: Versuche: ";
        text_versuchsZaehler_2_2 = " // aufgedeckte Karten: ";
        text_versuchsZaehler_2_3 = " // Punkte: ";
        text_buNeuesSpiel = "neues Reaktionen";
        text_spKartenzahl = "Kartenzahl";
        text_buZufall = "zufällige Auswahl";
        text_buAuswahl = "eigene Auswahl";
        text_frame = "Reaktionen";
        text_buMischen = "Karten mischen";
        text_buZudecken = "Karten zudecken";
        text_buEM = "Edukt-Memory";
        text_buPM = "Produkt-Memory";
        text_buEP = "Edukt-Produkt-Memory";
        text_bu123 = "Zufalls-Memory";
        text_name_bild = "Reaktionsnamen-Memory";
        text_miHelp = "Hilfe";
        text_miJoker = "Joker";
        text_mInfo = "Info";
        text_miHome = "Home";
        text_miDescr = "Beschreibung (pdf-Datei)";
        text_miDescr_file = "Beschreibung.pdf";
        text_miSpeaker = "Klänge";
        text_miSpeaker_on = "mit Klängen";
        text_miSpeaker_off = "ohne Klänge";
        text_highscore_kopf_1 = "Karten";
        text_highscore_kopf_2 = "Zeit (Sek.)";
        text_highscore_kopf_3 = "Datum";
        // These overwrite the three header texts assigned just above, so only this second set
        // takes effect.
        text_highscore_kopf_1 = "Kartenzahl";
        text_highscore_kopf_2 = "Zeit";
        text_highscore_kopf_3 = "Datum";
        text_punkteInfo1_1 = " Punkt erreicht am ";
        text_punkteInfo2_1 = "";
        text_punkteInfo2_2 = " Kartenpunkte + ";
        text_punkteInfo2_3 = " mögliche Jokerpunkte = ";
        text_punkteInfo2_4 = " Punkte maximal.";
        text_loeschHighscore = "Highscore-Tabelle löschen";
        text_spielende_1_1 = "Spielrunde beendet. Neue Bestzeit: ";
        text_spielende_1_2 = " Punkte";
        text_spielende_2_1 = "Spielrunde beendet. Spielzeit: ";
        text_spielende_3_1 = "Spielstand löschen";
        text_spielende_4_1 = "Spielrunde beendet. Spieler 1 hat gewonnen.";
        text_spielende_5_1 = "Spielstand: ";
        text_spielende_6_1 = "Bei der nächsten Runde startet Spieler ";
        text_spielende_7_1 = "Gratulation!";
        text_spielende_8_1 = "Spielrunde beendet. Spieler 2 hat gewonnen.";
        text_spielende_9_1 = "Die Spielrunde endete unentschieden";
        text_menuName = "Reaktionsname";
        text_meldungSetzen = "Bitte warten";
        text_spieler_1 = "Spieler 1 ist am Zug";
        text_spieler_2 = "Spieler 2 ist am Zug";
        text_spielende = "Das Spiel ist beendet";
        text_gratulation = "Gratulation";
        text_Hilfe_1 = "Eine der ";
        text_Hilfe_2 = " grünen Karten ist richtig. Diese Hilfe kostet 1 Punkt.";
        text_Nr = "Nr. ";
        text_durchgespielt_1 = "Alle ";
        text_durchgespielt_2 = " Reaktionen durchgespielt. <BR>";
        text_durchgespielt_3 = "Versuchen Sie es mit einer höherer Kartenzahl nochmal.";
        text_Mindestreaktionszahl = "Mindestens 3 Reaktionen (6 Karten).";
    }
}
