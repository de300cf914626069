// Part of the stand-in game server (see SpadesServer): one waiting room that becomes a table of
// four once full, and the one hand of Spades played there. Seats 0 and 2 play against 1 and 3.
package standin;

import com.dornetor.spades.csdto.notification.BidNotify;
import com.dornetor.spades.csdto.notification.CardPlayedUpdateNotify;
import com.dornetor.spades.csdto.notification.ClearTableNotify;
import com.dornetor.spades.csdto.notification.EndGameNotify;
import com.dornetor.spades.csdto.notification.HandNotify;
import com.dornetor.spades.csdto.notification.HandStateRefreshNotify;
import com.dornetor.spades.csdto.notification.PlayerStatUpdateNotify;
import com.dornetor.spades.csdto.notification.TableRefreshNotify;
import com.dornetor.spades.csdto.notification.TeamStatUpdateNotify;
import com.dornetor.spades.csdto.notification.TurnNotify;
import com.dornetor.spades.shared.PlayerInfo;
import com.dornetor.spades.shared.TeamInfo;
import com.dornetor.spades.shared.constants.SharedConstants;
import com.dornetor.util.SpadeLogicClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Table {
	/** A seat holds a person (account set) or, with account null, an AI player. */
	static class Seat {
		Account account;
		String aiName;
		boolean loaded;
		/** The hand as dealt; a card played is replaced by -1. */
		ArrayList<Integer> hand = new ArrayList<Integer>();
		int bid = -1;
		boolean blindNil;
		int tricks;
		int cardOnTable = -1;
	}

	private final SpadesServer server;
	final boolean isPrivate;
	final boolean aiGame;
	final Account creator;
	final List<Seat> seats = new ArrayList<Seat>();
	boolean started;
	boolean dealt;
	/** The seat whose bid or card is due, -1 when none. */
	int due = -1;
	boolean bidding;
	int leader;
	int cardsOnTable;
	final ArrayList<TeamInfo> teams = new ArrayList<TeamInfo>();

	Table(SpadesServer server, boolean isPrivate, boolean aiGame, Account creator) {
		this.server = server;
		this.isPrivate = isPrivate;
		this.aiGame = aiGame;
		this.creator = creator;
		for (int i = 0; i < 2; i++) {
			TeamInfo team = new TeamInfo();
			team.setTeamNum(i);
			teams.add(team);
		}
	}

	void seat(Account account) {
		Seat seat = new Seat();
		seat.account = account;
		seats.add(seat);
		account.table = this;
	}

	void fillWithAI() {
		while (seats.size() < 4) {
			Seat seat = new Seat();
			seat.aiName = "AI Player " + seats.size();
			seats.add(seat);
		}
	}

	Seat seatOf(Account account) {
		for (Seat seat : seats) {
			if (seat.account == account) {
				return seat;
			}
		}
		return null;
	}

	ArrayList<Account> people() {
		ArrayList<Account> people = new ArrayList<Account>();
		for (Seat seat : seats) {
			if (seat.account != null) {
				people.add(seat.account);
			}
		}
		return people;
	}

	void toPeople(Object notify) {
		for (Account account : people()) {
			server.send(account, notify);
		}
	}

	PlayerInfo info(int index) {
		Seat seat = seats.get(index);
		PlayerInfo info = seat.account != null ? server.profile(seat.account) : new PlayerInfo();
		if (seat.account == null) {
			info.setUserId(-1);
			info.setName(seat.aiName);
		}
		info.setRoundBidCount(Math.max(seat.bid, 0));
		info.setBlindNil(seat.blindNil);
		info.setRoundWinCount(seat.tricks);
		info.setCurrentCardPlayed(seat.cardOnTable);
		return info;
	}

	ArrayList<PlayerInfo> infos() {
		ArrayList<PlayerInfo> infos = new ArrayList<PlayerInfo>();
		for (int i = 0; i < seats.size(); i++) {
			infos.add(info(i));
		}
		return infos;
	}

	/** Deals once every person at the table has loaded the game. */
	void loaded(Account account) {
		seatOf(account).loaded = true;
		if (dealt) {
			refresh(account);
			return;
		}
		for (Account person : people()) {
			if (!seatOf(person).loaded) {
				return;
			}
		}
		dealt = true;
		ArrayList<Integer> deck = new ArrayList<Integer>();
		for (int card = 0; card < 52; card++) {
			deck.add(card);
		}
		Collections.shuffle(deck, server.random);
		for (int i = 0; i < 4; i++) {
			seats.get(i).hand = new ArrayList<Integer>(deck.subList(i * 13, i * 13 + 13));
			if (seats.get(i).account != null) {
				HandNotify hand = new HandNotify();
				hand.setHand(new ArrayList<Integer>(seats.get(i).hand));
				server.send(seats.get(i).account, hand);
			}
		}
		bidding = true;
		due = 0;
		prompt();
	}

	/** Sends a person back at the table the state of the hand. */
	private void refresh(Account account) {
		Seat seat = seatOf(account);
		HandStateRefreshNotify hand = new HandStateRefreshNotify();
		hand.setHand(new ArrayList<Integer>(seat.hand));
		server.send(account, hand);
		TableRefreshNotify table = new TableRefreshNotify();
		for (int i = 0; i < 4; i++) {
			if (seats.get(i).cardOnTable >= 0) {
				table.getTableCards().add(cardPlayed(i));
			}
		}
		server.send(account, table);
		server.send(account, teamStats());
		if (seats.get(due) == seat) {
			server.send(account, bidding ? bidNotify() : turnNotify());
		}
	}

	/** Asks the seat due for its bid or card; AI seats answer at once. */
	void prompt() {
		while (due >= 0) {
			Seat seat = seats.get(due);
			toPeople(bidding ? bidNotify() : turnNotify());
			if (seat.account != null) {
				return;
			}
			if (bidding) {
				bid(due, SpadeLogicClient.getAutomatedBid(cards(seat)), false);
			} else {
				play(due, validCards(due).get(0));
			}
		}
	}

	private BidNotify bidNotify() {
		BidNotify notify = new BidNotify();
		notify.setPlayerIndex(due);
		return notify;
	}

	private TurnNotify turnNotify() {
		TurnNotify notify = new TurnNotify();
		notify.setPlayerIndex(due);
		notify.setValidCards(validCards(due));
		return notify;
	}

	private static ArrayList<Integer> cards(Seat seat) {
		ArrayList<Integer> cards = new ArrayList<Integer>();
		for (int card : seat.hand) {
			if (card >= 0) {
				cards.add(card);
			}
		}
		return cards;
	}

	/** The led suit when the hand holds it, else any card. */
	ArrayList<Integer> validCards(int index) {
		ArrayList<Integer> cards = cards(seats.get(index));
		if (cardsOnTable == 0) {
			return cards;
		}
		int led = SpadeLogicClient.getSuit(seats.get(leader).cardOnTable);
		ArrayList<Integer> follow = new ArrayList<Integer>();
		for (int card : cards) {
			if (SpadeLogicClient.getSuit(card) == led) {
				follow.add(card);
			}
		}
		return follow.isEmpty() ? cards : follow;
	}

	/** Records the bid of the seat due; false when it is not that seat's bid. */
	boolean bid(int index, int count, boolean blindNil) {
		if (!bidding || index != due || count < 0 || count > 13) {
			return false;
		}
		Seat seat = seats.get(index);
		seat.bid = blindNil ? 0 : count;
		seat.blindNil = blindNil;
		toPeople(playerStat(index));
		due = (due + 1) % 4;
		if (due == leader) {
			bidding = false;
		}
		return true;
	}

	/** Plays a card of the seat due; false when it is not that seat's turn or the card is not valid. */
	boolean play(int index, int card) {
		if (bidding || index != due || !validCards(index).contains(card)) {
			return false;
		}
		Seat seat = seats.get(index);
		seat.hand.set(seat.hand.indexOf(card), -1);
		seat.cardOnTable = card;
		cardsOnTable++;
		toPeople(cardPlayed(index));
		if (cardsOnTable < 4) {
			due = (due + 1) % 4;
			return true;
		}
		int winner = leader;
		for (int i = 0; i < 4; i++) {
			if (beats(seats.get(i).cardOnTable, seats.get(winner).cardOnTable)) {
				winner = i;
			}
		}
		for (Seat each : seats) {
			each.cardOnTable = -1;
		}
		cardsOnTable = 0;
		seats.get(winner).tricks++;
		toPeople(new ClearTableNotify());
		toPeople(playerStat(winner));
		leader = winner;
		due = winner;
		if (cards(seat).isEmpty()) {
			due = -1;
			score();
		}
		return true;
	}

	/** A spade beats any other suit; within a suit the higher rank wins; an off-suit card never wins. */
	static boolean beats(int card, int best) {
		int suit = SpadeLogicClient.getSuit(card);
		int bestSuit = SpadeLogicClient.getSuit(best);
		if (suit == bestSuit) {
			return SpadeLogicClient.getNumberInSuit(card) > SpadeLogicClient.getNumberInSuit(best);
		}
		return suit == SharedConstants.SPADES;
	}

	private PlayerStatUpdateNotify playerStat(int index) {
		PlayerStatUpdateNotify notify = new PlayerStatUpdateNotify();
		notify.setPlayerIndex(index);
		notify.setPlayerInfo(info(index));
		return notify;
	}

	private CardPlayedUpdateNotify cardPlayed(int index) {
		CardPlayedUpdateNotify notify = new CardPlayedUpdateNotify();
		notify.setPlayerIndex(index);
		notify.setPlayerInfo(info(index));
		return notify;
	}

	private TeamStatUpdateNotify teamStats() {
		TeamStatUpdateNotify notify = new TeamStatUpdateNotify();
		notify.setTeamInfoList(teams);
		return notify;
	}

	/** Scores the hand, then ends the game: the stand-in plays one hand. */
	private void score() {
		for (int team = 0; team < 2; team++) {
			Seat first = seats.get(team);
			Seat second = seats.get(team + 2);
			int bid = first.bid + second.bid;
			int tricks = first.tricks + second.tricks;
			int score = tricks >= bid ? 10 * bid + (tricks - bid) : -10 * bid;
			for (Seat seat : new Seat[] { first, second }) {
				if (seat.bid == 0) {
					int nil = seat.blindNil ? 200 : 100;
					score += seat.tricks == 0 ? nil : -nil;
				}
			}
			teams.get(team).incrementScore(score);
		}
		toPeople(teamStats());
		int winningTeam = teams.get(0).getScore() > teams.get(1).getScore() ? 0
				: teams.get(1).getScore() > teams.get(0).getScore() ? 1 : -1;
		for (int i = 0; i < 4; i++) {
			Account account = seats.get(i).account;
			if (account == null) {
				continue;
			}
			boolean won = i % 2 == winningTeam;
			if (won) {
				account.wins++;
				account.points += 10;
			} else {
				account.losses++;
			}
			account.table = null;
			EndGameNotify notify = new EndGameNotify();
			notify.setPlayerInfo(server.profile(account));
			notify.setPlayerWon(won);
			server.send(account, notify);
		}
		server.closeTable(this);
	}
}
