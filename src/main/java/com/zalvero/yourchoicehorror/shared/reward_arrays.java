/*
 * Holds fixed lists of reward identifier strings, one list shared by all sets and one per set, and
 * gives them out through static getters. The arrays are filled once when the class is initialised
 * and nothing in the class reassigns or changes them afterwards. Each getter hands back the
 * class's own array reference rather than a copy. A caller that writes into a returned array
 * therefore changes what every later caller of that getter sees.
 */
package com.zalvero.yourchoicehorror.shared;

public final class reward_arrays {

	/**
	 * Rewards that belong to no single set, ten entries including the four no_restarts levels. The
	 * trailing comma is legal in a Java array initializer and adds no empty element. Unlike the
	 * per-set arrays below, it holds no "_done" or "_highest_rank" entry.
	 */
	private static String[] arrayCommonRewards = {"first_death", "moving_on_up", "untouchable", "crushed_it", "nine_lives",
		"deaths_door", "no_restarts_1", "no_restarts_2", "no_restarts_3", "no_restarts_4", };
	

		/**
		 * Each per-set array lists that set's reward identifiers and ends with the two entries
		 * "<prefix>_done" and "<prefix>_highest_rank", here "dcv1_done" and "dcv1_highest_rank".
		 * Every array from dcv1 down to zhv10 follows this pattern. The same identifier, such as
		 * "lmao" or "actor", may appear in several sets, so an identifier alone does not tell
		 * which set it came from.
		 */
		private static String[]dcv1 = {"you_cad", "agitator", "flirt", "lmao", "got_medieval",
			"diplomat", "humanitarian", "bully", "adventurer", "actor",
			"nice_deduction", "wise_retreat", "dcv1_done", "dcv1_highest_rank", };
	

		private static String[]dcv2 = {"groin_pains", "actor", "honest_to_a_fault", "awkward", "shot_down",
			"low_self_esteem", "clumsy_lover", "breaking_bad", "lmao", "clever",
			"bully", "seducer", "diplomat", "strange_choice", "flirt",
			"nice_deduction", "cowardly_retreat", "dcv2_done", "dcv2_highest_rank" };
	

		private static String[]dcv3 = {"suave", "lmao", "clever", "diplomat", "you_cad",
			"flirt", "honest_to_a_fault", "wise_retreat", "nice_deduction", "groin_pains",
			"humanitarian", "actor", "suicidal_tendencies", "become_werewolf", "dcv3_done",
			"dcv3_highest_rank", };
	

		private static String[]dcv4 = {"you_cad", "lmao", "bff", "nice_deduction", "breaking_bad",
			"suicidal_tendencies", "sucker", "super_sleuth", "dcv4_done", "dcv4_highest_rank", };
	

		private static String[]mm1 = {"awkward", "adventurer", "poker_face", "groin_pains", "lmao",
			"strange_choice", "suicidal_tendencies", "mm1_done", "mm1_highest_rank", };
	

		private static String[]wsv1 = {"pick_your_battles", "honest_to_a_fault", "push_your_luck", "terrible_choice", "should_have_worked",
			"adventurer", "clever", "brute_strength", "suicidal_tendencies", "agitator",
			"sucker", "humanitarian", "fine_spellcaster", "wsv1_done", "wsv1_highest_rank", };
	

		private static String[]wsv2 = {"sneaky", "fine_spellcaster", "humanitarian", "should_have_worked", "nice_deduction",
			"quick_study", "awkward", "lmao", "adventurer", "methodical",
			"sucker", "clever", "strange_choice", "blame_animal", "wsv2_done",
			"wsv2_highest_rank", };
	

		private static String[]wsv3 = {"know_thy_enemy", "brute_strength", "strategist", "humanitarian", "super_sleuth",
			"push_your_luck", "lmao", "flirt", "blame_animal", "wsv3_done",
			"wsv3_highest_rank", };
	

		private static String[]wsv4 = {"whiner", "actor", "strategist", "adventurer", "should_have_worked",
			"groin_pains", "wise_retreat", "sucker", "wsv4_done", "wsv4_highest_rank", };
	

		/**
		 * Spellings are not unified across sets: "crushingmove" here and "super_crushing_move" in
		 * wsv7 and wsv8 are distinct strings. Code that compares identifiers must use the exact
		 * text as written in each array.
		 */
		private static String[]wsv5 = {"sneaky", "adventurer", "crushingmove", "adventurer", "wsv5_done",
			"wsv5_highest_rank", };
	

		private static String[]wsv6 = {"clever", "should_have_worked", "pragmatic", "clever", "sucker",
			"lmao", "brute_strength", "wsv6_done", "wsv6_highest_rank", };
	

		private static String[]wsv7 = {"sucker", "bff", "adventurer", "awkward", "should_have_worked",
			"super_crushing_move", "wsv7_done", "wsv7_highest_rank", };
	

		private static String[]wsv8 = {"diplomat", "strategist", "adventurer", "actor", "super_crushing_move",
			"fine_spellcaster", "should_have_worked", "clever", "terrible_choice", "worth_a_shot",
			"bittersweet_ending", "happy_ending_ws", "wsv8_done", "wsv8_highest_rank", };
	

		private static String[]zhv1 = {"bff", "terrible_friend", "cowardly_retreat", "lmao", "honest_to_a_fault",
			"awkward", "breaking_bad", "butt_kisser", "clever", "groin_pains",
			"agitator", "crushingmove", "sneaky", "zhv1_done", "zhv1_highest_rank", };
	

		private static String[]zhv2 = {"whiner", "quick_study", "bff", "awkward", "lmao",
			"crowd_pleaser", "lmao", "cowardly_retreat", "actor", "breaking_bad",
			"sneaky", "manners", "sucker", "clever", "honest_to_a_fault",
			"zhv2_done", "zhv2_highest_rank", };
	

		private static String[]zhv3 = {"awkward", "flirt", "cowardly_retreat", "butt_kisser", "strategist",
			"got_medieval", "actor", "nice_deduction", "actor", "honest_to_a_fault",
			"crushingmove", "zhv3_done", "zhv3_highest_rank", };
	

		private static String[]zhv4 = {"wise_retreat", "strategist", "suicidal_tendencies", "honest_to_a_fault", "diplomat",
			"should_have_worked", "flirt", "clumsy_lover", "nice_deduction", "breaking_bad",
			"actor", "zhv4_done", "zhv4_highest_rank", };
	

		private static String[]zhv5 = {"clever", "strange_choice", "adventurer", "cowardly_retreat", "suave",
			"bff", "nice_deduction", "breaking_bad", "actor", "crushingmove",
			"zhv5_done", "zhv5_highest_rank", };
	

		private static String[]zhv6 = {"strange_choice", "become_zombie", "breaking_bad", "lmao", "wise_retreat",
			"honest_to_a_fault", "zhv6_done", "zhv6_highest_rank", };
	

		private static String[]zhv7 = {"suicidal_tendencies", "should_have_worked", "lmao", "diplomat", "strange_choice",
			"honest_to_a_fault", "zhv7_done", "zhv7_highest_rank", };
	

		private static String[]zhv8 = {"strategist", "you_cad", "lmao", "zhv8_done", "zhv8_highest_rank", };
	

		/**
		 * Holds only the two closing entries. A caller walking this list therefore gets exactly
		 * "zhv9_done" and "zhv9_highest_rank" and no set-specific rewards.
		 */
		private static String[]zhv9 = {"zhv9_done", "zhv9_highest_rank", };
	

		private static String[]zhv10 = {"awkward", "cult_leader", "team_sven", "team_tommy", "zhv10_done",
			"zhv10_highest_rank", };




		/**
		 * Returns the stored zhv1 array itself, so its length is 15 and its last two elements are
		 * "zhv1_done" and "zhv1_highest_rank". All the returnXXX getters work this way: no copy is
		 * made, and an assignment like result[0] = "x" rewrites the shared list for every caller.
		 */
		public static String[] returnZHV1()
		{
			return zhv1;
		}

		public static String[] returnZHV2()
		{
			return zhv2;
		}

		public static String[] returnZHV3()
		{
			return zhv3;
		}

		public static String[] returnZHV4()
		{
			return zhv4;
		}

		public static String[] returnZHV5()
		{
			return zhv5;
		}

		public static String[] returnZHV6()
		{
			return zhv6;
		}

		public static String[] returnZHV7()
		{
			return zhv7;
		}

		public static String[] returnZHV8()
		{
			return zhv8;
		}

		public static String[] returnZHV9()
		{
			return zhv9;
		}

		public static String[] returnZHV10()
		{
			return zhv10;
		}

		public static String[] returnDCV1()
		{
			return dcv1;
		}

		public static String[] returnDCV2()
		{
			return dcv2;
		}

		public static String[] returnDCV3()
		{
			return dcv3;
		}

		public static String[] returnDCV4()
		{
			return dcv4;
		}

		public static String[] returnWSV1()
		{
			return wsv1;
		}

		public static String[] returnWSV2()
		{
			return wsv2;
		}

		public static String[] returnWSV3()
		{
			return wsv3;
		}

		public static String[] returnWSV4()
		{
			return wsv4;
		}

		public static String[] returnWSV5()
		{
			return wsv5;
		}

		public static String[] returnWSV6()
		{
			return wsv6;
		}

		public static String[] returnWSV7()
		{
			return wsv7;
		}

		public static String[] returnWSV8()
		{
			return wsv8;
		}

		public static String[] returnMM1()
		{
			return mm1;
		}

		/**
		 * Returns the shared common list by reference, as the per-set getters do. Callers that
		 * need the full set of identifiers for one set combine this array with that set's array
		 * themselves, since no method here merges the two.
		 */
		public static String[] returnArrayCommonRewards()
		{
			return arrayCommonRewards;
		}

}
