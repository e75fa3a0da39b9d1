/*
 * Turns one company record into the text fields of its registration receipt. Each public getter
 * reads the StmEmpresaModel given at construction, or its legal person, activities, situations or
 * property, and returns a String, usually empty rather than null when the source is missing.
 * Activity listings are HTML fragments joined with "<br/>". Only getContador uses the Conexao,
 * where it runs a native query. The emission getters format the clock at the moment they are
 * called, so two calls can give different times.
 */
package es.calvivel.controlador.modelodocumento.stm.comprovante;

import es.brucutu.utils.TreatNull;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.SgpmPessoaEntidadeClasseModel;
import es.model.stm.model.StmAtividadeModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmEmpresaSituacaoModel;
import es.model.stm.model.StmProfissionalModel;
import es.model.stm.types.IsPermiteMultiplasSedesType;
import es.model.stm.types.IsPontoDeReferenciaType;
import es.model.stm.types.IsPrincipalAtividadeCnaeType;
import es.model.stm.types.IsSedePrincipalType;
import es.model.stm.types.TpImovelEmpresaType;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

public class DadosComprovanteInscricaoEmpresa {

    /**
     * Used only by getContador to run its native query.
     */
    private final Conexao conexao;
    
    /**
     * Day/month/year with 24-hour time and seconds; shared by the opening date and the emission
     * date.
     */
    private final SimpleDateFormat dateFmt;
    /**
     * No Locale is passed, so the month name comes from the JVM default locale.
     */
    private final SimpleDateFormat dateFmtExtenso;
    private final EntidadeModel entidade;
    private final OperadorModel operadorLogado;
    private final StmEmpresaModel empresa;

    /**
     * None of the arguments is checked for null; each getter dereferences them directly, so a null
     * operadorLogado makes getNmOperadorEmissor throw a NullPointerException.
     */
    public DadosComprovanteInscricaoEmpresa(StmEmpresaModel empresa, Conexao conexao, EntidadeModel entidade, OperadorModel operadorLogado) {
        this.empresa = empresa;
        this.conexao = conexao;
        this.entidade = entidade;
        this.operadorLogado = operadorLogado;
        this.dateFmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        this.dateFmtExtenso = new SimpleDateFormat("dd' de 'MMMM 'de' yyyy HH:mm:ss");
    }
    
    public String getNmEntidade() {
        // For a city stored as "VILA DO MAR" the text "Município de VILA DO MAR" becomes
        // "Município de Vila do Mar": each word is capitalized except the connectors de, do, da
        // and e, which are lowercased.
        return captalizeAllWords("Município de " + entidade.getCidade().getNome());
    }

    public String getNrInscricaoEmpresa() {
        // String concatenation turns a null number into the text "null" rather than an empty
        // string.
        return "" + empresa.getNrInscricaoEmpresa();
    }

    public String getNmRazaoSocialEmpresa() {
        return empresa.getPessoaJuridica().getNome();
    }

    public String getCnpjEmpresa() {
        return empresa.getPessoaJuridica().getCpfOuCnpjFormatado();
    }

    public String getNmFantasiaEmpresa() {
        return TreatNull.getString(empresa.getPessoaJuridica().getNomeFantasia());
    }

    public String getNrInscricaoEstadualEmpresa() {
        return TreatNull.getString(empresa.getPessoaJuridica().getInscricaoEstadual());
    }
    
    public String getDsEnderecoEmpresa() {
        // Only a company that allows multiple seats and is flagged as not the main seat uses its
        // registration address; every other combination, including null flags, uses the legal
        // person's address.
        if (empresa.getIsPermiteMultiplasSedes() != null && 
                empresa.getIsPermiteMultiplasSedes().equals(IsPermiteMultiplasSedesType.SIM) && 
                empresa.getIsSedePrincipal() != null && 
                empresa.getIsSedePrincipal().equals(IsSedePrincipalType.NAO)) {
                return empresa.enderecoCadastro().getDsEnderecoCompleto();
        }
        return empresa.getPessoaJuridica().endereco().getDsEnderecoCompleto();
    }
    
    public String getDsEnderecoEmpresaSemMunicipio() {
        // Always reads the registration address, whatever the seat flags, unlike
        // getDsEnderecoEmpresa.
        return empresa.enderecoCadastro().getDsEnderecoLinhaUm() + " " + empresa.enderecoCadastro().getCep();
    }
    
    public String getDsHorarioFuncionamento() {
        return empresa.dsHorarioFuncionamento();
    }

    public String getDsAtividadePrincipalEmpresa() {
        if (empresa.getAtividadeCollection() == null) {
            return "";
        }
        String resultado = "";
        // The first activity flagged as principal in the collection's iteration order wins. If
        // none is flagged, the result stays empty.
        for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
            if (IsPrincipalAtividadeCnaeType.SIM.equals(atividade.getIsPrincipalAtividadeCnae())) {
                StmProfissionalModel profissional = atividade.getProfissionalTecnico();                
                resultado = atividade.getSubClasse().getNrSubClasse() + " - "
                        + atividade.getSubClasse().getDsSubClasse() + 
                        (profissional == null ? "" : " - " + profissional.getNome());    
                break;
            }
        }
        return resultado; 
    }
    
    /**
     * Each of these wrappers passes a limit to getAtividades with an extra line break; a limit of
     * 0 lists every activity.
     */
    public String getDsAtividadesEmpresaTresPrimeiras() {
        return getAtividades(3, Boolean.TRUE);
    }
    
    public String getDsAtividadesEmpresaCincoPrimeiras() {
        return getAtividades(5, Boolean.TRUE);
    }
    
    public String getDsAtividadesEmpresaSeisPrimeiras() {
        return getAtividades(6, Boolean.TRUE);
    }
    
    public String getDsAtividadesEmpresaDezPrimeiras() {
        return getAtividades(10, Boolean.TRUE);
    }
    
    public String getDsAtividadesEmpresaTodas() {
        return getAtividades(0, Boolean.TRUE);
    }
    
    public String getDsAtividadesSecundarias() {
        if (empresa.getAtividadeCollection() == null) {
            return "";
        }
        StringBuilder atividades = new StringBuilder();
        for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
            // Takes activities whose flag is null or anything other than SIM. Unlike
            // getAtividades, no blank line is added between entries.
            if (!IsPrincipalAtividadeCnaeType.SIM.equals(atividade.getIsPrincipalAtividadeCnae())) {
                StmProfissionalModel profissional = atividade.getProfissionalTecnico();
                atividades.append("  ")
                        .append(atividade.getSubClasse().getNrSubClasse())
                        .append(" - ")
                        .append(atividade.getSubClasse().getDsSubClasse())
                        .append(profissional == null ? "" : " - " + profissional.getNome())
                        .append(". <br/>");
            }
        }        
        return atividades.toString();
    }
    
    public String getDsAtividadesEmpresaTodasSemEspaco() {
        return getAtividades(0, Boolean.FALSE);
    }
   
    public String getDtAberturaEmpresa() {
        // The opening date is the change date of the first situation record; without that record
        // or date the field is blank.
        final StmEmpresaSituacaoModel primeiraSituacao = empresa.primeiraSituacaoEmpresa();
        if (primeiraSituacao != null && primeiraSituacao.getDtAlteracaoSituacao() != null) {
            return dateFmt.format(primeiraSituacao.getDtAlteracaoSituacao());
        }
        return "";
    }

    public String getStSituacaoAtualEmpresa() {
        // No null check here, so a company without a current situation throws.
        return empresa.getEmpresaSituacaoAtual().getDescricaoSituacao();
    }

    public String getAreaUtilizadaEmpresa() {
        if (empresa.getQtAreaUtilizada() == null) {
            return "";
        }
        // The pattern groups thousands and forces two decimals, so 1234.5 becomes "1,234.50" in an
        // English locale. The separators follow the default locale.
        return new DecimalFormat("#,##0.00").format(empresa.getQtAreaUtilizada());
    }

    public String getDsAtividadeDetalhadaEmpresa() {
        return TreatNull.getString(empresa.getDsAtividadeDetalhada());
    }

    public String getContador() {        
        // Finds the name of the company's accounting professional, but only if that professional's
        // type has a document type whose uppercased description is CRC. LIKE without wildcards
        // behaves as equality here.
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar("SELECT PESSOA.NOME ");
        consulta.concatenar("FROM STM_EMPRESA EMPRESA, ");
        consulta.concatenar("     STM_PROFISSIONAL PROFISSIONAL, ");
        consulta.concatenar("     STM_TIPOPROFISSIONAL TIPO, ");
        consulta.concatenar("     STM_TIPODOCUMENTO TD, ");
        consulta.concatenar("     PESSOA ");
        consulta.concatenar("WHERE EMPRESA.IDEMPRESA = :idEmpresa ");
        // The id is bound as a named parameter rather than concatenated into the SQL.
        consulta.adicionarParametro("idEmpresa", empresa.getId());
        consulta.concatenar("  AND EMPRESA.IDPROFISSIONALCONTABIL = PROFISSIONAL.IDPROFISSIONAL ");
        consulta.concatenar("  AND PROFISSIONAL.IDTIPOPROFISSIONAL = TIPO.IDTIPOPROFISSIONAL ");
        consulta.concatenar("  AND PESSOA.CODPESSOA = PROFISSIONAL.CODPESSOA ");
        consulta.concatenar("  AND TIPO.IDTIPODOCUMENTO = TD.IDTIPODOCUMENTO ");
        consulta.concatenar("  AND UPPER(TD.DSTIPODOCUMENTO) LIKE 'CRC' ");
        // The cast expects the NOME column to come back as a String; TreatNull turns an absent
        // result into an empty string.
        return TreatNull.getString((String) conexao.buscarResultadoUnicoNativo(consulta));       
    }

    public String getEntidadeClasseEmpresa() {
        StringBuilder sb = new StringBuilder();
        // Each class-body registration yields "code name<br/>"; a null collection gives an empty
        // string.
        Collection<SgpmPessoaEntidadeClasseModel> pessoaEntidades = empresa.getPessoaJuridica().getPessoaEntidadeClasseCollection();
        if (pessoaEntidades != null) {
            for (SgpmPessoaEntidadeClasseModel pessoaEntidade : pessoaEntidades) {
                sb.append(pessoaEntidade.getCodRegistro())
                        .append(" ")
                        .append(pessoaEntidade.getTipoEntidadeClasse().getNome())
                        .append("<br/>");
            }
        }
        return sb.toString();
    } 
    
    public String getCaracteristicaSedeEmpresa() {
        if (empresa.getTpCaractEmpresaSede() == null) {
            return "";
        }
        // A characteristic whose value is "0" counts as none; any other value gives its
        // description in upper case.
        if (empresa.getTpCaractEmpresaSede().getValue().toString().equals("0")) return "";
        return empresa.getTpCaractEmpresaSede().getDescription().toUpperCase();
    }

    public String getDsTelefoneEmpresa() {
        return TreatNull.getString(empresa.getDsTelefone());
    }
    
    public String getResponsavelTecnicoEmpresa () {
        if (empresa.getAtividadeCollection() == null || empresa.getAtividadeCollection().isEmpty()) {
            return "";
        }        
        StringBuilder responsavel = new StringBuilder();
        // Every activity with a technical professional contributes that person's name, so a
        // professional on two activities appears twice.
        for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
            StmProfissionalModel profissional = atividade.getProfissionalTecnico();
            if (profissional != null) {
                responsavel.append(profissional.getPessoa().getNome()).append(",");
            }
        }
        // Removes the trailing comma, turning "A,B," into "A,B"; with no professionals the builder
        // is empty and is left alone.
        if (responsavel.length() > 0) {
            responsavel.delete(responsavel.length() - 1, responsavel.length());
        }
        return responsavel.toString();
    }
    
    public String getPontoDeReferenciaEmpresa() {
        if (empresa.getIsPontoDeReferencia() == null) {
            return "";
        }
        // The text appears only for SIM; NAO and null both give an empty string.
        if (IsPontoDeReferenciaType.SIM.equals(empresa.getIsPontoDeReferencia())) {
            return "PONTO DE REFERÊNCIA, SEM ATENDIMENTO NO LOCAL.";
        }
        return "";
    }
    
    public String getNrInscricaoImovel() {
        if (empresa.getTpImovelEmpresa() == null) {
            return "";
        }
        // The null check above is needed because a switch on a null enum throws. Urban and rural
        // companies read the number from their own property object; any other type gives an empty
        // string.
        switch (empresa.getTpImovelEmpresa()) {
            case IMOVEL_URBANO:
                return empresa.getImovelUrbano().getNrInscricaoImovel().toString();
            case IMOVEL_RURAL:
                return empresa.getImovelRural().getNrInscricaoImovelRural().toString();
            default:
                return "";
        }        
    }
    
    public String getDsTipoImovel() {
        // NAO_ENUMERADO is treated the same as having no property type.
        if (empresa.getTpImovelEmpresa() == null || TpImovelEmpresaType.NAO_ENUMERADO.equals(empresa.getTpImovelEmpresa())) {
            return "";
        }
        return empresa.getTpImovelEmpresa().getDescription();
    }
    
    public String getEnderecoLocalizacaoImovel() {
        if (empresa.getTpImovelEmpresa() == null) {
            return "";
        }
        switch (empresa.getTpImovelEmpresa()) {
            case IMOVEL_URBANO:
                return empresa.getImovelUrbano().dsEnderecoDoImovel();
            case IMOVEL_RURAL:
                return empresa.getImovelRural().getDsEndereco();
            default:
                return "";
        }
    }

    public String getDsEnderecoEsquinaImovel() {
        // Calling equals on the constant lets a null property type fall through to the empty
        // string.
        if (TpImovelEmpresaType.IMOVEL_URBANO.equals(empresa.getTpImovelEmpresa())) {
            return empresa.getImovelUrbano().dsEsquina();
        }
        return "";
    }
    
    public String getNmOperadorEmissor() {
        return operadorLogado.getNome();
    }

    public String getDtEmissao() {
        return dateFmt.format(Calendar.getInstance().getTime());
    }

    public String getDtEmissaoExtenso() {
        return dateFmtExtenso.format(Calendar.getInstance().getTime());
    }

    /**
     * Lists activities, principal included, in collection order; each entry starts with two spaces
     * and ends with ". <br/>". The counter starts at 1 and the loop breaks right after appending
     * entry number maxIndex. With maxIndex 3 and five activities, entries 1 and 2 raise cont to 3,
     * entry 3 matches and stops. A maxIndex of 0 skips the counter, so all activities are listed.
     */
    private String getAtividades(final Integer maxIndex, final Boolean pularLinha) {
        if (empresa.getAtividadeCollection() == null) {
            return "";
        }
        String atividades = "";        
        Integer cont = 1;
        for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
            StmProfissionalModel profissional = atividade.getProfissionalTecnico();
            atividades += "  "
                        + atividade.getSubClasse().getNrSubClasse()
                        + " - "
                        + atividade.getSubClasse().getDsSubClasse()
                        + (profissional == null ? "" : " - " + profissional.getNome())
                        + ". <br/>";
            // The extra "<br/>" leaves a blank line between entries;
            // getDsAtividadesEmpresaTodasSemEspaco turns it off.
            if (pularLinha) {
                atividades += "<br/>";
            }
            if (maxIndex.equals(0)) {
                continue;
            }
            if (cont.equals(maxIndex)) {
                break;
            }
            cont++;
        }
        return atividades;
    }

    private String captalizeAllWords(String target) {
        String result = "";
        // Splitting on single spaces keeps empty tokens, so double spaces survive in the output.
        // trim only removes the space appended after the last word.
        for (String token : target.split(" ")) {
            result += (contains(token, "de", "do", "da", "e")
                       ? token.toLowerCase()
                       : StringUtils.capitalize(token.toLowerCase())) + " ";
        }
        return result.trim();
    }

    private Boolean contains(String text, String... args) {
        for (int i = 0; i < args.length; i++) {
            // Only the candidate text is trimmed and lowercased; the connector words are just
            // lowercased, so they must not contain spaces themselves.
            if (text.toLowerCase().trim().equals(args[i].toLowerCase())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
    
}
